package com.syrovik.mantra;

/**
 * One mantra of the list: its English name and its name in Hindi.
 */
public class Mantra {

    private String englishName, hindiName;

    public Mantra(String englishName, String hindiName) {
        this.englishName = englishName;
        this.hindiName = hindiName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getHindiName() {
        return hindiName;
    }
}
