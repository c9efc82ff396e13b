/*
 * Stand-in for nl.jj.swingx.gui.modal.JModalFrame of the JModalWindow library (LGPL, not served by
 * any registry). Written from the project's callers: a JFrame that, when modal, keeps its owner
 * window disabled while it is showing.
 */
package nl.jj.swingx.gui.modal;

import java.awt.Window;

import javax.swing.JFrame;

public class JModalFrame extends JFrame {
    private final Window owner;
    private final boolean modal;

    public JModalFrame(Window owner, boolean modal) {
        this.owner = owner;
        this.modal = modal;
    }

    @Override
    public void setVisible(boolean visible) {
        if (modal && owner != null) owner.setEnabled(!visible);
        super.setVisible(visible);
        if (!visible && modal && owner != null) owner.toFront();
    }

    @Override
    public void dispose() {
        if (modal && owner != null && isVisible()) owner.setEnabled(true);
        super.dispose();
    }
}
