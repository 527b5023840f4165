/*
 * Room entity for free-text shopping list items stored per country. Room reads and writes its
 * private fields through the getter and setter pairs.
 */
package it.jalvatia.dataaccess.entity.shoppinglistgenericitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A free-text item of the shopping list, not tied to a flyer. A new item has id 0 until it is
 * stored.
 */
@Entity(tableName = "shopping_list_generic_item")
public class ShoppingListGenericItem {

    /**
     * While the id is 0, Room assigns a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @Nullable
    private String name;

    /**
     * A new item starts at quantity 1.
     */
    private int quantity = 1;

    @ColumnInfo(name = "is_checked")
    private boolean isChecked;

    /**
     * Initialised so a freshly built object never puts null into this non-null column.
     */
    @NonNull
    @ColumnInfo(name = "country_code")
    private String countryCode = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @NonNull
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(@NonNull String countryCode) {
        this.countryCode = countryCode;
    }
}
