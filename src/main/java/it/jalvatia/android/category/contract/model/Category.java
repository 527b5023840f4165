/*
 * An immutable flyer category that is passed between screens as a Parcelable. Equality and hashing
 * use only id, while compareTo uses weight and then name. So two categories with different ids but
 * the same weight and name compare as 0 without being equal, and a sorted set would keep only one
 * of them. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package it.jalvatia.android.category.contract.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import it.jalvatia.android.data.model.interfaces.IGenericResource;

/**
 * A flyer category. bitmask is the category's bit in the push preferences sum (0 when it has
 * none). Categories sort by weight, heaviest first, then by name.
 */
public class Category implements IGenericResource, Comparable<Category> {

    private final int id;
    private final String name;
    private final String slug;
    private final int bitmask;
    private final int weight;
    private final boolean highlight;
    private final Mode mode;

    /**
     * How a category tile behaves: an item opens its own flyers, a link opens the categories tab.
     */
    public enum Mode {
        MODE_ITEM(0),
        MODE_LINK(1);

        /**
         * The parcel format does not use value; it stores the constant's ordinal instead.
         */
        public final int value;

        Mode(int value) {
            this.value = value;
        }
    }

    /**
     * A category built this way always has the MODE_ITEM mode.
     */
    public Category(int id, String name, String slug, int bitmask, int weight, boolean highlight) {
        this(id, name, slug, bitmask, weight, highlight, Mode.MODE_ITEM);
    }

    public Category(int id, String name, String slug, int bitmask, int weight, boolean highlight, Mode mode) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.bitmask = bitmask;
        this.weight = weight;
        this.highlight = highlight;
        this.mode = mode;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. highlight comes back from
     * one byte, true when it is non-zero.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        slug = in.readString();
        bitmask = in.readInt();
        weight = in.readInt();
        highlight = in.readByte() != 0;
        // mode is restored from its ordinal, so reordering the Mode constants changes how stored
        // parcels read back. An ordinal outside the constants throws
        // ArrayIndexOutOfBoundsException.
        mode = Mode.values()[in.readInt()];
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

    public int getBitmask() {
        return bitmask;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Whether a header of this category shows the "more" link to its flyers; the highlight
     * category is the home itself and has none.
     */
    public boolean getCanShowMoreLink() {
        return !highlight;
    }

    @Override
    public int getResourceId() {
        return id;
    }

    @Override
    public int getResourceType() {
        return 19;
    }

    @Override
    public int compareTo(@NonNull Category other) {
        // The arguments are swapped so that the heavier category sorts first. For example, with
        // this.weight 5 and other.weight 2, compare(2, 5) gives -1 and this comes first.
        int byWeight = Integer.compare(other.weight, weight);
        if (byWeight != 0) {
            return byWeight;
        }
        // String.valueOf turns a null name into the text "null", so a null name is compared as
        // that text instead of throwing.
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Category)) return false;
        // Only id decides equality, matching hashCode, which returns id.
        return id == ((Category) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return "Category(id=" + id + ", name=" + name + ", slug=" + slug + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeInt(bitmask);
        dest.writeInt(weight);
        dest.writeByte((byte) (highlight ? 1 : 0));
        dest.writeInt(mode.ordinal());
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild a Category through the protected
     * Parcel constructor.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
