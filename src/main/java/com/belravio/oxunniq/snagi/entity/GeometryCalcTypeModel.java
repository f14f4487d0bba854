/*
 * Describes one geometry calculation type as an icon resource plus a title, and is parcelable so
 * it can be passed to other screens. writeToParcel and Creator.createFromParcel must stay in step:
 * the icon int goes first, then the title string. The Companion builds the full catalogue, grouped
 * into rows of three for display.
 */
package com.belravio.oxunniq.snagi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belravio.oxunniq.snagi.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class GeometryCalcTypeModel implements Parcelable {

    public static final Companion Companion = new Companion();

    /**
     * Drawable id from R.mipmap, kept as a plain int, so it only means something within this app's
     * own resources.
     */
    private int icon;

    private String title;

    public GeometryCalcTypeModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public static final class Creator implements Parcelable.Creator<GeometryCalcTypeModel> {

        @Override
        public final GeometryCalcTypeModel createFromParcel(Parcel in) {
            // Reads the icon int before the title string, matching writeToParcel; any other order
            // would misread the parcel.
            return new GeometryCalcTypeModel(in.readInt(), in.readString());
        }

        @Override
        public final GeometryCalcTypeModel[] newArray(int size) {
            return new GeometryCalcTypeModel[size];
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.icon);
        parcel.writeString(this.title);
    }

    /**
     * Android finds the parcel factory through this public static field named CREATOR, so renaming
     * it breaks unparceling.
     */
    public static final Parcelable.Creator<GeometryCalcTypeModel> CREATOR = new GeometryCalcTypeModel.Creator();

    public static final class Companion {

        /**
         * Builds new objects on each call: 7 arrays of 3 entries, 21 in all, with icons
         * ic_geometry_calc01 to ic_geometry_calc21 in order. For example, row 0 holds calc01 to
         * calc03. A caller that changes an entry changes only its own copy.
         */
        public final ArrayList<GeometryCalcTypeModel[]> getAll() {
            return CollectionsKt.arrayListOf(
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc01, "三角形"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc02, "直角三角形"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc03, "长方形")},
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc04, "圆弧形"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc05, "圆形"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc06, "正多边形")},
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc07, "平行四边形"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc08, "椭圆"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc09, "球体")},
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc10, "梯形"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc11, "菱形"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc12, "圆环")},
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc13, "四边形"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc14, "正方体"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc15, "长方体")},
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc16, "圆柱"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc17, "圆锥"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc18, "圆台")},
                    new GeometryCalcTypeModel[]{
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc19, "楔体"), new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc20, "棱锥"),
                            new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc21, "梯形体")});
        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
