/*
 * Tests CameraDAO against the seeded database through DatabaseManager. It also tests
 * DatabaseUtils' background query task and its placeholder builder.
 */
package com.taldevex.trafic_pp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.taldevex.trafic_pp.database.utils.DatabaseManager;
import com.taldevex.trafic_pp.database.utils.DatabaseUtils;
import com.taldevex.trafic_pp.model.MCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraDAOTest {

    private final CameraDAO dao = new CameraDAO();

    @Test
    public void camerasAreListedByNameAndChangedThroughTheDao() {
        DatabaseManager.getInstance().executeQuery(db -> {
            List<MCamera> cameras = dao.selectCameras(db);
            // The seed holds 21 cameras; the strict less-than check also rules out duplicate names
            // in the listing order.
            assertEquals(21, cameras.size());
            for (int i = 1; i < cameras.size(); i++) {
                assertTrue(cameras.get(i - 1).getName().compareTo(cameras.get(i).getName()) < 0);
            }

            MCamera camera = new MCamera();
            camera.setTraffic_cam_id(99);
            camera.setName("Airport");
            // insertCamera returns the new row's id, which here equals the given camera id 99.
            assertEquals(99, dao.insertCamera(db, camera));
            camera.setName("Airport Road");
            // The update matches on the camera id and changes exactly one row.
            assertEquals(1, dao.updateCamera(db, camera));
            assertEquals("Airport Road", dao.getCameraById(db, "99").getName());
            camera.setHttp("http://localhost/airport.m3u8");
            // replaceCamera with an existing id overwrites the row in place.
            dao.replaceCamera(db, camera);
            assertEquals("http://localhost/airport.m3u8", dao.getCameraById(db, "99").getHttp());
            assertEquals(1, dao.deleteCamera(db, camera));
            assertNull(dao.getCameraById(db, "99"));

            dao.deleteAll(db);
            assertEquals(0, dao.selectCameras(db).size());
        });
    }

    @Test
    public void queriesRunInOneTaskPastABadOne() throws Exception {
        // The middle statement names a missing table and fails, yet the third still runs, so one
        // failure does not stop later statements. get blocks until the task finishes.
        new DatabaseUtils.ExecQueriesTask().execute(
                "UPDATE cameras SET name = 'Kbal Thnol Bridge' WHERE traffic_cam_id = 2",
                "UPDATE nothing SET name = ''",
                "DELETE FROM cameras WHERE traffic_cam_id = 3").get();
        DatabaseManager.getInstance().executeQuery(db -> {
            assertEquals("Kbal Thnol Bridge", dao.getCameraById(db, "2").getName());
            assertNull(dao.getCameraById(db, "3"));
        });
    }

    @Test
    public void placeholdersAreOnePerValue() {
        // Three values give three comma-separated marks; zero throws rather than returning an
        // empty string.
        assertEquals("?,?,?", DatabaseUtils.makePlaceholders(3));
        assertThrows(RuntimeException.class, () -> DatabaseUtils.makePlaceholders(0));
    }
}
