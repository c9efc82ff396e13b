/*
 * Orders users by last name and, on a tie, by first name, using String.compareTo, which is
 * case-sensitive. For example, Smith, Anna sorts before Smith, Bob.
 */
package com.selnovik;

import java.util.Comparator;

import com.drarara.core.data.User;

/**
 * Comparator that only compares users by names
 */
class UserNameComparator implements Comparator
{
  final UserListTable table;

  UserNameComparator(UserListTable table)
  {
    this.table = table;
  }

  public int compareUsers(User user1, User user2)
  {
    int result = user1.getLastName().compareTo(user2.getLastName());
    if (result != 0)
    {
      return result;
    }

    return user1.getFirstName().compareTo(user2.getFirstName());
  }

  @Override
  public int compare(Object first, Object second)
  {
    return compareUsers((User) first, (User) second);
  }
}
