/*
 * Data holder for one category entry: name, content text, image, keyword, playlist code, favourite
 * marker and redirect, package, sort and active details. All of these are strings except the
 * numeric id and the single-video flag. The int constants name row kinds for a mixed list, and
 * nothing in this class reads them. The three constructors fill different subsets, and any field
 * they leave out stays null for strings or 0 for ints. Flags such as IsPlayList, IsActive and
 * IsRedirect are strings, so their meaning depends on the values callers store and compare.
 */
package com.seldezo.newhindimovies.model;

public class Category {

    /**
     * These are distinct values from 0 to 5, one per row kind: slider, category text, feature
     * heading, feature item, category heading and category item.
     */
    public static final int SLIDER_TYPE = 0;
    public static final int CATEGORY_TEXT = 1;
    public static final int FEATURE_HEADING = 2;
    public static final int FEATURE_TYPE = 3;
    public static final int CATEGORY_HEADING = 4;
    public static final int CATEGORY_TYPE_ONE = 5;

    private String IsRedirect;

    private String APPYTKEY;
    private String Name ;
    private String CategoryContent;
    private String Image ;
    private String Keyword ;
    private String IsPlayList ;
    private String categoryFavOrUnFav;
    /**
     * This field is package-private, unlike the rest, and is read and written through getID and
     * setID.
     */
    int categoryId;
    private String item_id;

    private String PlayListCode ;
    private String SortOrder;
    private String RedirectPackageID;
    private String PackageId;
    private String IsActive;
    /**
     * An int flag, unlike the string flags above; it is 0 until setCategoryIsSingleVideo runs.
     */
    private int categoryIsSingleVideo;

    public Category() {
    }

    /**
     * Fills the numeric id and the display and playlist fields. APPYTKEY, the redirect, package,
     * sort-order and active fields stay null, and categoryIsSingleVideo stays 0.
     */
    public Category(int categoryId, String item_id, String name, String categoryContent, String image, String playListCode,
                    String keyword, String isPlayList, String categoryFavOrUnFav) {
        this.categoryId = categoryId;
        this.item_id = item_id;
        Name = name;
        CategoryContent = categoryContent;
        Image = image;
        PlayListCode = playListCode;
        Keyword = keyword;
        IsPlayList = isPlayList;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
    }

    /**
     * Same as the constructor above but without the numeric id, which stays 0.
     */
    public Category(String item_id, String name, String categoryContent, String image, String playListCode,
                    String keyword, String isPlayList, String categoryFavOrUnFav) {
        this.item_id = item_id;
        Name = name;
        CategoryContent = categoryContent;
        Image = image;
        PlayListCode = playListCode;
        Keyword = keyword;
        IsPlayList = isPlayList;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
    }

    /**
     * Sets only item_id; every other string stays null and both ints stay 0.
     */
    public Category(String item_id) {
        this.item_id = item_id;
    }

    /**
     * A string rather than a boolean, so whatever marker the caller stored is returned unchanged,
     * or null if none was set.
     */
    public String getCategoryFavOrUnFav() {
        return categoryFavOrUnFav;
    }

    public void setCategoryFavOrUnFav(String categoryFavOrUnFav) {
        this.categoryFavOrUnFav = categoryFavOrUnFav;
    }

    public String getAPPYTKEY() {
        return APPYTKEY;
    }

    public void setAPPYTKEY(String APPYTKEY) {
        this.APPYTKEY = APPYTKEY;
    }

    public String getCategoryContent() {
        return CategoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        CategoryContent = categoryContent;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getIsPlayList() {
        return IsPlayList;
    }

    public void setIsPlayList(String isPlayList) {
        IsPlayList = isPlayList;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPlayListCode() {
        return PlayListCode;
    }

    public void setPlayListCode(String playListCode) {
        PlayListCode = playListCode;
    }



    public String getRedirectPackageID() {
        return RedirectPackageID;
    }

    public void setRedirectPackageID(String redirectPackageID) {
        RedirectPackageID = redirectPackageID;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Accessors for categoryId under the names getID and setID; no other method writes the field
     * after construction.
     */
    public int getID() {
        return categoryId;
    }

    public void setID(int ID) {
        this.categoryId = ID;
    }

    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * IsRedirect and RedirectPackageID are separate strings, and nothing here keeps them
     * consistent with each other.
     */
    public String getIsRedirect() {
        return IsRedirect;
    }

    public void setIsRedirect(String isRedirect) {
        IsRedirect = isRedirect;
    }

    public String getPackageId() {
        return PackageId;
    }

    public void setPackageId(String packageId) {
        PackageId = packageId;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
