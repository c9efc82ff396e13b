/*
 * Implements ItemRepository for LandlordBuildingLink records by sending PropertyBag requests with
 * first number 7 and a second number from 0 to 7 that picks the operation. Lookups with a single
 * key pass that key as the bag's payload. Operations that need two values set named properties on
 * the bag before sending. Each reply is cast to a Vector, an array or a single link, or read as a
 * boolean, to match the method's return type.
 */
package com.selnovik;

import java.util.Vector;

public class BuildingAssociationRepository implements ItemRepository
{
	@Override
	public Vector<LandlordBuildingLink> getOthersForBuilding(int buildingID, int landlordID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(7, 0);
		// Both IDs travel as named properties rather than as the payload.
		outgoingProperties.setProperty("buildingID", Integer.valueOf(buildingID));
		outgoingProperties.setProperty("landlordID", Integer.valueOf(landlordID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Vector<LandlordBuildingLink>) returnProperties.getValue());
	}

	@Override
	public Vector<LandlordBuildingLink> getByLandlord(int thisLandlordID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(7, 1, Integer.valueOf(thisLandlordID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Vector<LandlordBuildingLink>) returnProperties.getValue());
	}

	@Override
	public Vector<LandlordBuildingLink> getByBuilding(int restrictionStatus)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		// The argument goes out as the payload exactly as given.
		outgoingProperties = new PropertyBag(7, 2, Integer.valueOf(restrictionStatus));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Vector<LandlordBuildingLink>) returnProperties.getValue());
	}

	@Override
	public boolean isLinked(int thisLandlordID, int associationID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(7, 3);
		// associationID is sent under the key buildingID and thisLandlordID under landlordID, the
		// same keys that getOthersForBuilding uses.
		outgoingProperties.setProperty("buildingID", Integer.valueOf(associationID));
		outgoingProperties.setProperty("landlordID", Integer.valueOf(thisLandlordID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		// The reply is read with getBooleanValue instead of casting getValue.
		return returnProperties.getBooleanValue();
	}
	
	@Override
	public LandlordBuildingLink[] getArrayByBuilding(int buildingID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(7, 4, Integer.valueOf(buildingID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((LandlordBuildingLink[]) returnProperties.getValue());
	}
	
	@Override
	public Vector<LandlordBuildingLink> getAllItems()
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(7, 5);
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((Vector<LandlordBuildingLink>) returnProperties.getValue());
	}
	
	@Override
	public LandlordBuildingLink getItemAt(int associationID, int thisLandlordID)
	{
		PropertyBag outgoingProperties;
		TaskResult returnProperties;

		outgoingProperties = new PropertyBag(7, 6);
		// Here the second argument, thisLandlordID, is sent under the key type, while
		// associationID uses the key landlordBuildingAssociationID.
		outgoingProperties.setProperty("landlordBuildingAssociationID", Integer.valueOf(associationID));
		outgoingProperties.setProperty("type", Integer.valueOf(thisLandlordID));
		returnProperties = ServerConnection.sendRequest(outgoingProperties);

		return ((LandlordBuildingLink) returnProperties.getValue());
	}

	@Override
	public void removeItem(int thisLandlordID)
	{
		PropertyBag outgoingProperties;

		outgoingProperties = new PropertyBag(7, 7, Integer.valueOf(thisLandlordID));
		// The reply is not read.
		ServerConnection.sendRequest(outgoingProperties);
	}	

}
