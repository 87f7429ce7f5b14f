/*
 * Another empty class, carrying nothing beyond its own type and instance identity.
 */
package com.example.administrator.userapp.reciver;

public class SendIsLoginsEvent {
}
