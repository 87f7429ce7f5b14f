/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.example.administrator.userapp.reciver;

public class PayDrugEvent {
}
