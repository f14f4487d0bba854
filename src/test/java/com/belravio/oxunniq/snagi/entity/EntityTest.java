/*
 * Checks the fixed data of the entity classes: the channel id, seven rows of three geometry
 * entries with their icons, a Parcel round trip of one entry, and the video list. It also saves
 * one YouxiModel through LitePal and reads it back.
 */
package com.belravio.oxunniq.snagi.entity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntityTest {

    @Test
    public void channelCatalogueAndVideos() {
        assertEquals(Integer.valueOf(9), ChannelIdConfig.getValue());

        Context context = RuntimeEnvironment.getApplication();
        List<GeometryCalcTypeModel[]> rows = GeometryCalcTypeModel.Companion.getAll();
        assertEquals(7, rows.size());
        int icon = 1;
        for (GeometryCalcTypeModel[] row : rows) {
            assertEquals(3, row.length);
            for (GeometryCalcTypeModel model : row) {
                // Icons are numbered across all rows in order, padded to two digits: the first
                // entry of the second row is ic_geometry_calc04, and the last entry of the seventh
                // row is ic_geometry_calc21.
                String name = String.format("ic_geometry_calc%02d", icon++);
                // getIdentifier returns 0 for a resource that does not exist, so the name built
                // above must match a real mipmap for the ids to line up.
                assertEquals(context.getResources().getIdentifier(name, "mipmap", context.getPackageName()), model.getIcon());
            }
        }
        Parcel parcel = Parcel.obtain();
        rows.get(1)[2].writeToParcel(parcel, 0);
        // Writing leaves the parcel position at the end; rewinding to 0 is what lets
        // createFromParcel read from the start.
        parcel.setDataPosition(0);
        GeometryCalcTypeModel back = GeometryCalcTypeModel.CREATOR.createFromParcel(parcel);
        assertEquals(rows.get(1)[2].getIcon(), back.getIcon());
        assertEquals("正多边形", back.getTitle());

        List<VideoModel> videos = VideoModel.getVideos();
        assertEquals(2, videos.size());
        assertEquals("经典几何题，证明AD=BC，很多人有点懵", videos.get(0).name);
    }

    @Test
    public void youxiRowsAreSavedAndReadBack() {
        YouxiModel model = new YouxiModel();
        model.title = "数独";
        model.score = "9.5";
        model.save();
        List<YouxiModel> rows = LitePal.findAll(YouxiModel.class);
        // The test expects exactly one row, so the table must hold nothing from before this test.
        assertEquals(1, rows.size());
        assertEquals("数独", rows.get(0).title);
        assertEquals("9.5", rows.get(0).score);
    }
}
