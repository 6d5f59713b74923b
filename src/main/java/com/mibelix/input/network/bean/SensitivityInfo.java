/*
 * Self-nesting holder: the same type serves the top level and each entry of data, hits and
 * wordHitPositions.
 */
package com.mibelix.input.network.bean;

import java.util.List;

public class SensitivityInfo {

    public String error_msg;
    public int error_code;

    public List<SensitivityInfo> data;
    public List<SensitivityInfo> hits;
    public int conclusionType;
    public String keyword;
    public List<SensitivityInfo> wordHitPositions;
}
