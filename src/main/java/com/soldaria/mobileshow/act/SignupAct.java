/*
 * An activity with no members of its own; all of its behaviour comes from BaseAct.
 */
package com.soldaria.mobileshow.act;

public class SignupAct extends BaseAct {
}
