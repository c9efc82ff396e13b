package com.selnovik;

/**
 * What the server binds to UserServiceImpl (ServiceBindingModule). Nothing looks it up by
 * its members.
 */
public interface UserService {
}
