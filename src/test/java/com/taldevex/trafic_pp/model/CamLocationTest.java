/*
 * toJson, inherited from AbstractModel, writes the subclass's fields in declaration order, and
 * 104.865750 comes out as 104.86575.
 */
package com.taldevex.trafic_pp.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CamLocationTest {

    @Test
    public void toJsonWritesTheSubclassFields() {
        assertEquals("{\"id\":28,\"name\":\"Lyyong Phat Bridge\",\"lat\":11.655987,\"lng\":104.86575}",
                new CamLocation(28, "Lyyong Phat Bridge", 11.655987, 104.865750).toJson());
    }
}
