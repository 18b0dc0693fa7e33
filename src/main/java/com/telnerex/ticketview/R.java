package com.telnerex.ticketview;

/**
 * <b>Description:</b><br>
 * Auto Generated File
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int tv_anchor1 = 2130969420;
        public static final int tv_anchor2 = 2130969421;
        public static final int tv_circleRadius = 2130969422;
        public static final int tv_circleSpace = 2130969423;
        public static final int tv_dashColor = 2130969424;
        public static final int tv_dashSize = 2130969425;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] TicketView = new int[]{attr.tv_anchor1
                , attr.tv_anchor2
                , attr.tv_circleRadius
                , attr.tv_circleSpace
                , attr.tv_dashColor
                , attr.tv_dashSize};

        public static final int TicketView_tv_anchor1 = 0;
        public static final int TicketView_tv_anchor2 = 1;
        public static final int TicketView_tv_circleRadius = 2;
        public static final int TicketView_tv_circleSpace = 3;
        public static final int TicketView_tv_dashColor = 4;
        public static final int TicketView_tv_dashSize = 5;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820582;
    }
}
