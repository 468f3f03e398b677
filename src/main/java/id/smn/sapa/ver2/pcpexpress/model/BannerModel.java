/*
 * Holds a banner's image string and its title, both set once in the constructor and only read
 * afterwards.
 */
package id.smn.sapa.ver2.pcpexpress.model;

public class BannerModel {

    private String image;
    private String title;

    public BannerModel(String image, String title) {
        this.image = image;
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
