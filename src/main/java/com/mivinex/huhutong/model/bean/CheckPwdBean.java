/*
 * Declares no members; it only gives CommonNetBean's contents a distinct type.
 */
package com.mivinex.huhutong.model.bean;

public class CheckPwdBean extends CommonNetBean {
}
