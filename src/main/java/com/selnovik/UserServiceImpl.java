package com.selnovik;

/**
 * The server's binding for UserService (ServiceBindingModule).
 */
public class UserServiceImpl implements UserService {
}
