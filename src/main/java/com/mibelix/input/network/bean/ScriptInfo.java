/*
 * Tree node with an id, name, image and child list; level, parent_id and recommended are kept as
 * strings.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class ScriptInfo {
    public int id;
    public String name;
    public String img;
    public List<ScriptInfo> children;
    public String level;
    public String parent_id;
    public String recommended;
}
