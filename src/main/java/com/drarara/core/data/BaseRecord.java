/*
 * Keeps the ID, comment list and status flags that every stored record shares, and leaves
 * subclasses to decide emptiness through isEmpty. Identity rests on the integer ID: equals
 * compares the exact runtime class and the ID, and hashCode uses the ID once it differs from
 * NO_DATA_ID. Deletion is tracked in dataStatus, which is separate from both status and the update
 * version counter.
 */
package com.drarara.core.data;

import com.selnovik.Comment;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base of stored records that keep a list of comments. Holds the ID, comments, delete flag, status
 * and an update version counter; subclasses define isEmpty.
 */
public abstract class BaseRecord extends StoredRecord implements Serializable 
{	
	public static final int LESS_THAN_NO_ID = Integer.MIN_VALUE;
	public static final int NO_DATA_ID = -1;
	public static final int NORMAL_STATUS = 0;
	public static final int DELETE_STATUS = 1;	
	public static final int NO_CHANGE = 0;
	public static final int UPDATE = 1;
	
	/**
	 * Starts at NO_DATA_ID (-1) until setID assigns a stored ID, and hashCode treats -1 as having
	 * no ID.
	 */
	private int ID = NO_DATA_ID;		
	private Vector<Comment> comments = new Vector<Comment>();
	private int dataStatus = NORMAL_STATUS;
	private int updateVersionNumber = UPDATE;    
	private int status = NORMAL_STATUS;
	private boolean isFilterAll = false;
	
	public abstract boolean isEmpty();
			
	public int getID() { return ID; }
	
	public int getStatus() { return status; }
	
	public void setStatus(int status) { this.status = status; }
	
	public int getDataStatus() { return dataStatus; }
	
	/**
	 * Writes UPDATE into status, not dataStatus, so isDeleted does not change after this call.
	 */
	public void needsSaving()
	{
		setStatus(UPDATE);
	}
	
	public boolean isDeleted() { return dataStatus == DELETE_STATUS; }
	
	public void setDataStatus(boolean isDeleted)
  {
     if(isDeleted)
        {
           this.dataStatus = DELETE_STATUS;
        }
     else
        {
           this.dataStatus = NORMAL_STATUS;
        }
  }
	
	public void setDataStatus(int status) { this.dataStatus = status; }
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj == null)return false;
		if(!(obj instanceof BaseRecord))return false;  
        // The class names must match exactly, so a subclass instance and a parent-class instance
        // with the same ID are not equal.
        if(!obj.getClass().getName().equals(this.getClass().getName()))return false;
            
        if(this.getID() != (((BaseRecord)obj).getID()))return false;
        return true;
	}
	
	public void setID(int id) { this.ID = id; }
	
	public Vector<Comment> getComments() { return comments; }
	
	public String getFirstComment()
	{
		// Vector.firstElement throws NoSuchElementException when no comment has been added.
		return comments.firstElement().getDescription();
	}	
	
	public void deleteComment(Comment comment) { comments.remove(comment); }
	
	public void addNewComment(Comment comment) { comments.add(comment); }
	
	public Comment getComment(int index) { return comments.elementAt(index); }
	
	/**
	 * Keeps the caller's Vector itself, so later changes the caller makes to it show up in this
	 * record.
	 */
	public void setComments(Vector<Comment> a) { this.comments = a; }
	
  public void setComments(Comment[] scheduleComments)
  {         
  		this.comments = new Vector<Comment>();

      // A null array throws on length, and an empty array leaves an empty comment list.
      for(int i=0; i<scheduleComments.length; i++)
      {
         this.comments.add(scheduleComments[i]);
      }                
  }
  
  /**
	 * @return the isFilterAll
	 */
	public boolean isFilterAll()
	{
		return isFilterAll;
	}

	/**
	 * @param isFilterAll the isFilterAll to set
	 */
	public void setFilterAll(boolean isFilterAll)
	{
		this.isFilterAll = isFilterAll;
	}
	
	public int getUpdateVersionNumber()
	{
		return updateVersionNumber;
	}

	public void setUpdateVersionNumber(int updateVersionNumber)
	{
		this.updateVersionNumber = updateVersionNumber;
	}

	/**
	 * The counter starts at UPDATE (1), so two calls make it 3.
	 */
	public void incrementUpdateVersionNumber()
	{
		updateVersionNumber += 1;
	}	
	
	@Override
	public int hashCode()
	{
		return getID() != NO_DATA_ID ? getID() : super.hashCode();
	}
}
