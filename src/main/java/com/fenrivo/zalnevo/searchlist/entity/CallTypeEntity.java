/*
 * Plain holder for a phone number, call type and clue button flag.
 */
package com.fenrivo.zalnevo.searchlist.entity;

public class CallTypeEntity {
    public String phoneNum;
    //呼叫方式
    public int callType;
    public int clueButton;
}
