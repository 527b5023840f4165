/*
 * Models a retailer as an immutable value that can travel between Android components as a
 * Parcelable. Identity is the numeric id alone: equals and hashCode ignore name, slug, category,
 * url and logo. Two records with the same id but different fields therefore count as equal in sets
 * and maps. The constructor's null-to-empty handling of url is what getUrl's NonNull mark relies
 * on.
 */
package it.jalvatia.android.retailer.contract.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A retailer. url is its web site ("" when it has none); logoId names its logo for the logo
 * endpoint.
 */
public class Retailer implements Parcelable {

    private final int id;
    private final String name;
    private final String slug;
    private final int categoryId;
    private final String url;
    private final String logoId;

    public Retailer(int id, String name, String slug, int categoryId, String url, String logoId) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.categoryId = categoryId;
        // The only null guard in the constructor; name, slug and logoId keep whatever is passed,
        // null included.
        this.url = url == null ? "" : url;
        this.logoId = logoId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field. url comes back as it was written, and the main
     * constructor already made it non-null.
     */
    protected Retailer(Parcel in) {
        id = in.readInt();
        name = in.readString();
        slug = in.readString();
        categoryId = in.readInt();
        url = in.readString();
        logoId = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public String getLogoId() {
        return logoId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Retailer)) return false;
        // Same id means equal even when other fields differ. For example, Retailer(5, "A", ...)
        // equals Retailer(5, "B", ...), and both hash to 5.
        return id == ((Retailer) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out categoryId, url and logoId, so two equal-looking strings can still differ in
        // those fields.
        return "Retailer(id=" + id + ", name=" + name + ", slug=" + slug + ")";
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeInt(categoryId);
        dest.writeString(url);
        dest.writeString(logoId);
    }

    public static final Creator<Retailer> CREATOR = new Creator<Retailer>() {
        @Override
        public Retailer createFromParcel(Parcel in) {
            return new Retailer(in);
        }

        @Override
        public Retailer[] newArray(int size) {
            return new Retailer[size];
        }
    };
}
