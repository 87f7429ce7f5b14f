/*
 * Wraps one doctor's profile under data, and inside it a diagnosis list whose rows each describe a
 * weekly slot with morning and afternoon times, an address, app_time and remain_num. Only those
 * rows implement Parcelable, so they alone can be written into an Android Parcel and rebuilt from
 * one. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because a Parcel stores values without keys.
 */
package com.example.administrator.userapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DorctorinfoInflateBean extends BaseBean{

    public DataEntity data;
    public static class DataEntity {
        public String id;
        public String username;
        public String truename;
        public String sex;
        public String age;
        public String phone;
        public String idcard;
        public String job;
        public String is_auth;
        public String icon;
        public String department;
        public String work;
        public String qualified_no;
        public String qualified_thumb1;
        public String qualified_thumb2;
        public String expertise;
        public String other_job;
        public String reg_ipaddress;
        public String login_ipaddress;
        public String last_login_time;
        public String create_time;
        public String status;
        public String email;
        public String bill_rate;
        public String evaluation_star;
        public String evaluation_count;
        public String app_count;
    /**
     * DiagnosisEntity is declared inside DataEntity, so its full name is
     * DataEntity.DiagnosisEntity.
     */
    public DiagnosisEntity diagnosis;

    public static class DiagnosisEntity {
        public List<RowsEntity> rows;

        public static class RowsEntity implements Parcelable {

            public String id;
            public String doctor_id;
            public String week;
            public String morning_start;
            public String morning_end;
            public String afternoon_start;
            public String afternoon_end;
            public String type;
            public String doctor_address_id;
            public String department;
            public String textarea;
            public String address;
            public String app_time;
            public String remain_num;
            public String status;

            /**
             * Reads the fifteen fields in exactly the order writeToParcel wrote them; a field
             * added to one method but not at the same position in the other would shift every
             * later value into the wrong field.
             */
            protected RowsEntity(Parcel in) {
                this.id = in.readString();
                this.doctor_id = in.readString();
                this.week = in.readString();
                this.morning_start = in.readString();
                this.morning_end = in.readString();
                this.afternoon_start = in.readString();
                this.afternoon_end = in.readString();
                this.type = in.readString();
                this.doctor_address_id = in.readString();
                this.department = in.readString();
                this.textarea = in.readString();
                this.address = in.readString();
                this.app_time = in.readString();
                this.remain_num = in.readString();
                this.status = in.readString();
            }

            /**
             * Zero says the contents hold no special objects such as file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes each field as a string, nulls included, in the same sequence the constructor
             * reads them; the flags argument is ignored.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.id);
                parcel.writeString(this.doctor_id);
                parcel.writeString(this.week);
                parcel.writeString(this.morning_start);
                parcel.writeString(this.morning_end);
                parcel.writeString(this.afternoon_start);
                parcel.writeString(this.afternoon_end);
                parcel.writeString(this.type);
                parcel.writeString(this.doctor_address_id);
                parcel.writeString(this.department);
                parcel.writeString(this.textarea);
                parcel.writeString(this.address);
                parcel.writeString(this.app_time);
                parcel.writeString(this.remain_num);
                parcel.writeString(this.status);
            }

            /**
             * Android looks up this static CREATOR to rebuild rows; createFromParcel delegates to
             * the protected constructor.
             */
            public static final Creator<RowsEntity> CREATOR = new Creator<RowsEntity>() {
                @Override
                public RowsEntity createFromParcel(Parcel in) {
                    return new RowsEntity(in);
                }

                @Override
                public RowsEntity[] newArray(int size) {
                    // Returns an array of the given size whose slots are all null.
                    return new RowsEntity[size];
                }
            };
        }
    }
    }
}
