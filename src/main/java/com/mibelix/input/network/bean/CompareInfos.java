/*
 * Pairs a word with a float score, both public fields.
 */
package com.mibelix.input.network.bean;

public class CompareInfos {
    public float score;
    public String word;
}
