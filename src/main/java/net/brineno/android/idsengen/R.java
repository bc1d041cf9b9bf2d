package net.brineno.android.idsengen;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int edyjanakute=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int idshiharai=0x7f020002;
        public static final int idshiharaijosei=0x7f020003;
        public static final int idtop=0x7f020004;
        public static final int twentyfourimg=0x7f020005;
    }
    public static final class id {
        public static final int ImageView01=0x7f060000;
        public static final int ImageView02=0x7f060001;
        public static final int ImageView03=0x7f060002;
        public static final int ImageView04=0x7f060003;
        public static final int ImageView10=0x7f060006;
        public static final int SeekBar01=0x7f060005;
        public static final int TextView01=0x7f060004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int sub=0x7f030001;
    }
    public static final class raw {
        public static final int edyjanakute=0x7f040000;
        public static final int idsaiyou=0x7f040001;
        public static final int idsaiyoujosei=0x7f040002;
        public static final int twentyfour=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
