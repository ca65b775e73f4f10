/*
 * Pairs a data section with a serverTime string, added to what CommonNetBean carries. data splits
 * into a job-number record and a phone record, reached as getData().getJobNumber() or
 * getData().getPhone(), and any of these may be null until set. The two record classes declare the
 * same four fields but are distinct types, so one cannot be assigned where the other is expected.
 */
package com.mivinex.huhutong.model.bean;

public class PhoneLoginStateBean extends CommonNetBean{

    private DataBean data;
    /**
     * serverTime is kept as raw text; nothing here parses it, so a caller converting it to a time
     * must handle its format.
     */
    private String   serverTime;

    public DataBean getData() {
        return data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public static class DataBean{

        private JobNumberBean jobNumber;
        private PhoneBean     phone;

        public JobNumberBean getJobNumber() {
            return jobNumber;
        }

        public PhoneBean getPhone() {
            return phone;
        }

        public void setJobNumber(JobNumberBean jobNumber) {
            this.jobNumber = jobNumber;
        }

        public void setPhone(PhoneBean phone) {
            this.phone = phone;
        }

        public static class JobNumberBean{

            private String application;
            /**
             * The int fields default to 0, so a record whose area, id or status was never set
             * cannot be told apart from one explicitly set to 0.
             */
            private int    area;
            private int    id;
            private int    status;

            public String getApplication() {
                return application;
            }

            public int getArea() {
                return area;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setApplication(String application) {
                this.application = application;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same shape as JobNumberBean but a separate class, so a change to one class's fields is
         * not reflected in the other.
         */
        public static class PhoneBean{

            private String application;
            private int    area;
            private int    id;
            private int    status;

            public String getApplication() {
                return application;
            }

            public int getArea() {
                return area;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setApplication(String application) {
                this.application = application;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
