/*
 * Four public string fields with no logic; any may be null.
 */
package com.garneza.ani.data.bean;

public class EpisodeAlert {
    public String id;
    public String eps_id;
    public String eps_key;
    public String eps_state;
}
