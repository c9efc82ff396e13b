/*
 * Sends Automation records to the server as PropertyBag requests with first number 60, using
 * second number 0 for insert and 1 for update, and returns the Automation carried by the reply
 * rather than the argument.
 */
package com.selnovik;

import com.drarara.core.data.automation.Automation;

public class AutomationRepository implements AutomationSource
{
	@Override
	public Automation insert(Automation automation)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(60, 0, automation);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Automation) returnProperties.getValue());
	}

	@Override
	public Automation update(Automation thisObject)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(60, 1, thisObject);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Automation) returnProperties.getValue());
	}
}
