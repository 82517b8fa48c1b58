/*
 * Holds a four-level tree of coded, named regions tagged with a year: each Province lists City
 * entries, each City lists Area entries, and each Area lists Country entries. Every level
 * implements PickString by returning its name, so a list at any level can feed a picker.
 */
package com.welrobex.hyztsport.widget.picker;

import com.welrobex.hyztsport.widget.picker.widget.PickString;

import java.util.List;

public class AdministrativeMap {
    public int year;
    public List<Province> provinces;

    public static class Province implements PickString {
        public String code;
        public String name;
        public List<City> city;

        @Override
        public String pickDisplayName() {
            return name;
        }
    }

    public static class City implements PickString {
        public String code;
        public String name;
        public List<Area> areas;

        @Override
        public String pickDisplayName() {
            return name;
        }
    }

    public static class Area implements PickString {
        public String code;
        public String name;
        public List<Country> countries;

        @Override
        public String pickDisplayName() {
            return name;
        }
    }

    /**
     * Leaf level, with no child list below it.
     */
    public static class Country implements PickString {
        public String code;
        public String name;

        @Override
        public String pickDisplayName() {
            return name;
        }
    }
}
