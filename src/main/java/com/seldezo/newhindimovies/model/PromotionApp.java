/*
 * Data holder for one promoted app: an id, an image string, a name and two separate package-id
 * strings. Only the implicit no-argument constructor exists, so every field is null until its
 * setter runs. PromotionPackageID and PackageID are distinct fields with distinct accessors, and
 * mixing them up changes which value a caller reads.
 */
package com.seldezo.newhindimovies.model;

public class PromotionApp {
    private String ID;
    private String PromotionImage;
    private String PromotionPackageID;
    private String PromotionName;
    private String PackageID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPackageID(String packageID) {
        PackageID = packageID;
    }

    public String getPromotionImage() {
        return PromotionImage;
    }

    public void setPromotionImage(String promotionImage) {
        PromotionImage = promotionImage;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public String getPromotionPackageID() {
        return PromotionPackageID;
    }

    public void setPromotionPackageID(String promotionPackageID) {
        PromotionPackageID = promotionPackageID;
    }
}
