package com.selnovik;

/**
 * Each permission check costs its own server round trip; nothing is cached, so repeat calls repeat
 * the request. The action is chosen by the second value (0 to 8), and the permission travels as
 * the third.
 */
public class ReportFlagClient implements AccessPermissions 
{
    @Override
    public boolean canView(int permission){
        PropertyBag pb = new PropertyBag(47, 0, permission);   
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        // The reply must carry a boolean.
        return result.getBooleanData();
    }

    @Override
    public boolean canEdit(int permission){
        PropertyBag pb = new PropertyBag(47, 1, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }

    @Override
    public boolean canCreate(int permission){
        PropertyBag pb = new PropertyBag(47, 2, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();                
    }

    @Override
    public boolean canDelete(int permission){
        PropertyBag pb = new PropertyBag(47, 3, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }

    @Override
    public boolean canExport(int permission){
        PropertyBag pb = new PropertyBag(47, 4, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }

    @Override
    public boolean canPrint(int permission){
        PropertyBag pb = new PropertyBag(47, 5, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }
    
    @Override
    public boolean canApprove(int permission){
        PropertyBag pb = new PropertyBag(47, 6, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }        

    @Override
    public boolean canAssign(int permission){
        PropertyBag pb = new PropertyBag(47, 7, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }        

    @Override
    public boolean canClose(int permission){
        PropertyBag pb = new PropertyBag(47, 8, permission);
        
        TaskResult result = ServerConnection.sendRequest(pb);
        
        return result.getBooleanData();        
    }    
}
