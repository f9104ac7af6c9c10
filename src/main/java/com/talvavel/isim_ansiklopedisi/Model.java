/*
 * Plain data holder for one name entry. The constructor sets every field, and setLike can later
 * change like. Gender is an integer code; the women's tab queries gender 1.
 */
package com.talvavel.isim_ansiklopedisi;

public class Model {
    private String name;
    private String meaning;
    private int id;
    private int like;
    private int gender;
    public Model(int id, int like, int gender, String name, String meaning){
        this.id = id;
        this.like = like;
        this.gender = gender;
        this.name = name;
        this.meaning = meaning;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getId() {
        return id;
    }

    public int getLike(){
        return like;
    }

    public int getGender() {
        return gender;
    }
}
