// Stands in for the vSphere Client SDK type of the same name (not served); only the members the project calls.
package com.vmware.vise.usersession;

/** Hands out the session of the user logged into the vSphere Client. */
public interface UserSessionService {
  UserSession getUserSession();
}
