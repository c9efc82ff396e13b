/*
 * Names the role id that UserSession.isRoleThree checks against.
 */
package com.selnovik;

public class RoleIds {
  public static final int ROLE_THREE_ID = 3;
}
