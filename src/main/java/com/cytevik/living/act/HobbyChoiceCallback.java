/*
 * Callback that hands back the chosen hobbies as a single string.
 */
package com.cytevik.living.act;

public interface HobbyChoiceCallback {
    void onHobbySelected(String hobbyList);
}
