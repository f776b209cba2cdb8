/*
 * Pairs a theme word with its count; only word has a getter.
 */
package com.example.jiekou.Plan;

import java.io.Serializable;

/**
 * 行程规划的主题词和它出现的次数。
 */
public class PlanWord implements Serializable {
    String word;
    int allcount;

    public PlanWord(String word, int allcount) {
        this.word = word;
        this.allcount = allcount;
    }

    public String getWord() {
        return word;
    }
}
