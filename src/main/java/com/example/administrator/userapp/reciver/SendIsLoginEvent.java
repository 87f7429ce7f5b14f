/*
 * Class with no state at all; only its type distinguishes an instance.
 */
package com.example.administrator.userapp.reciver;

public class SendIsLoginEvent {
}
