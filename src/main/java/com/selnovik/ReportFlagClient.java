/*
 * Asks the server whether a given record is in use and returns the boolean carried in the reply.
 * All nine methods share one pattern: build a bag from 47, the method's own second value and the
 * int argument, send it through ServerConnection.sendRequest, and read getBooleanData. The class
 * holds no fields.
 */
package com.selnovik;

/**
 * Each permission check costs its own server round trip; nothing is cached, so repeat calls repeat
 * the request. The action is chosen by the second value (0 to 8), and the permission travels as
 * the third.
 */
public class ReportFlagClient implements AccessPermissions 
{
    @Override
    public boolean isVendorInUse(int permission){
        // The permission argument sits in the third slot, where other clients put a positional ID,
        // and it is sent unchanged with no range check.
        PropertyBag pb = new PropertyBag(47, 0, permission);   
        
        // The request is sent before any local decision, so the answer depends wholly on the
        // reply.
        TaskResult result = ServerConnection.sendRequest(pb);
        
        // The reply must carry a boolean.
        return result.getBooleanData();
    }

    @Override
    public boolean isLandlordInUse(int permission){
        PropertyBag pb = new PropertyBag(47, 1, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }

    @Override
    public boolean isCategoryInUse(int permission){
        PropertyBag pb = new PropertyBag(47, 2, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();                
    }

    @Override
    public boolean isAccountInUse(int permission){
        // Second value 3 selects the account check. Each method's value must stay paired with it
        // regardless of the order in which methods are declared.
        PropertyBag pb = new PropertyBag(47, 3, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }

    @Override
    public boolean isPaymentTypeInUse(int permission){
        PropertyBag pb = new PropertyBag(47, 4, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }

    @Override
    public boolean isWorkorderSuggested(int permission){
        // Value 5 sits between payment type (4) and tenant (6). Inserting a new check must not
        // renumber the existing ones.
        PropertyBag pb = new PropertyBag(47, 5, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }
    
    @Override
    public boolean isTenantInUse(int permission){
        PropertyBag pb = new PropertyBag(47, 6, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }        

    @Override
    public boolean isUnitInUse(int permission){
        PropertyBag pb = new PropertyBag(47, 7, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }        

    @Override
    public boolean isBuildingInUse(int permission){
        // 8 is the highest second value sent with 47 in this class.
        PropertyBag pb = new PropertyBag(47, 8, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }    
}
