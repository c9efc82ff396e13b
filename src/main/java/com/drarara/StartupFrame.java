/*
 * Opens a bare 800 by 600 window holding one toolbar button, after registering the same four named
 * injectors as PropertyManager and applying the look and feel. A failure in binding or styling is
 * only printed and the window still opens; closing it ends the process through
 * ExitOnCloseListener.
 */
package com.drarara;

import com.google.inject.Guice;
import com.selnovik.BindingModule;
import com.selnovik.CoreBindingsModule;
import com.selnovik.DatabaseBindingsModule;
import com.selnovik.InjectorRegistry;
import com.selnovik.Platform;
import com.selnovik.ScheduledJobsBindingsModule;
import com.selnovik.ToolbarButton;

import java.awt.FlowLayout;

import javax.swing.JFrame;

public class StartupFrame extends JFrame {
	
	public static void launch(String[] args){
		try{
			bindModules();
			Platform.applyLookAndFeel();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		StartupFrame frame = new StartupFrame();
		frame.setSize(800,600);
		frame.setLayout(new FlowLayout());
		frame.add(new ToolbarButton("New", 1));
		frame.addCloseHandler();
		frame.setVisible(true);
	}
	
	protected void addCloseHandler(){
		this.addWindowListener(new ExitOnCloseListener(this));
	}

	private static void bindModules() {
		InjectorRegistry.register("DAO_MODULE", Guice.createInjector(new BindingModule()));
		InjectorRegistry.register("DATABASE_MODULE", Guice.createInjector(new DatabaseBindingsModule()));
		InjectorRegistry.register("APPLICATION_MODULE", Guice.createInjector(new CoreBindingsModule()));
		InjectorRegistry.register("UI_MODULE", Guice.createInjector(new ScheduledJobsBindingsModule()));
	}

}
