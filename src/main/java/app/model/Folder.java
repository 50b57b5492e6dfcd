/*
 * Holds a folder name and its list of images, plus a selected flag that defaults to false;
 * toString prints the name and every image in the list.
 */
package app.model;

import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;

public class Folder {

    public String name;

    public ArrayList<Image> images;

    public Folder(String name) {
        this.name = name;

    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public boolean selected;

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + images +
                '}';
    }
}
