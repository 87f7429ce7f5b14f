// Stand-in for the Baidu map SDK (not served here): the user's own position for the map's location
// layer.
package com.baidu.mapapi.map;

/**
 * Keeps the accuracy, direction, latitude and longitude given to its Builder; a value never set
 * stays 0.
 */
public class MyLocationData {

    final float accuracy;
    final float direction;
    final double latitude;
    final double longitude;

    MyLocationData(float accuracy, float direction, double latitude, double longitude) {
        this.accuracy = accuracy;
        this.direction = direction;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static class Builder {

        private float accuracy;
        private float direction;
        private double latitude;
        private double longitude;

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(accuracy, direction, latitude, longitude);
        }
    }
}
