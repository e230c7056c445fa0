package com.norravex.android.loveabc;

public final class R {
    public static final class anim {
        public static final int slide_in_from_right=0x7f040000;
        public static final int slide_out_to_left=0x7f040001;
    }
    public static final class array {
        public static final int item_baby_sounds=0x7f060003;
        public static final int item_drawables=0x7f060000;
        public static final int item_drawables_caps=0x7f060001;
        public static final int item_sounds=0x7f060002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int b=0x7f020001;
        public static final int bg_blue_opaque=0x7f020002;
        public static final int bg_rounded_transparent=0x7f020003;
        public static final int btn_background=0x7f020004;
        public static final int c=0x7f020005;
        public static final int card_bg=0x7f020006;
        public static final int d=0x7f020007;
        public static final int e=0x7f020008;
        public static final int f=0x7f020009;
        public static final int g=0x7f02000a;
        public static final int h=0x7f02000b;
        public static final int i=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int incall_round_button=0x7f02000e;
        public static final int j=0x7f02000f;
        public static final int k=0x7f020010;
        public static final int l=0x7f020011;
        public static final int m=0x7f020012;
        public static final int main_background=0x7f020013;
        public static final int n=0x7f020014;
        public static final int o=0x7f020015;
        public static final int p=0x7f020016;
        public static final int play=0x7f020017;
        public static final int q=0x7f020018;
        public static final int r=0x7f020019;
        public static final int s=0x7f02001a;
        public static final int stop=0x7f02001b;
        public static final int t=0x7f02001c;
        public static final int tool=0x7f02001d;
        public static final int transparent=0x7f02001e;
        public static final int u=0x7f02001f;
        public static final int v=0x7f020020;
        public static final int w=0x7f020021;
        public static final int x=0x7f020022;
        public static final int y=0x7f020023;
        public static final int z=0x7f020024;
    }
    public static final class id {
        public static final int adView=0x7f080005;
        public static final int btnPlay=0x7f080003;
        public static final int btnSetting=0x7f080004;
        public static final int chkBaby=0x7f08000c;
        public static final int library=0x7f080001;
        public static final int linearLayout1=0x7f08000b;
        public static final int main=0x7f080000;
        public static final int page_image=0x7f080006;
        public static final int play_time=0x7f080007;
        public static final int play_time_txt=0x7f080008;
        public static final int settings=0x7f080002;
        public static final int sound_play_timeout=0x7f080009;
        public static final int sound_play_timeout_txt=0x7f08000a;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int page=0x7f030001;
        public static final int setting=0x7f030002;
    }
    public static final class raw {
        public static final int a=0x7f050000;
        public static final int as=0x7f050001;
        public static final int b=0x7f050002;
        public static final int bs=0x7f050003;
        public static final int c=0x7f050004;
        public static final int cs=0x7f050005;
        public static final int d=0x7f050006;
        public static final int ds=0x7f050007;
        public static final int e=0x7f050008;
        public static final int es=0x7f050009;
        public static final int f=0x7f05000a;
        public static final int fs=0x7f05000b;
        public static final int g=0x7f05000c;
        public static final int gs=0x7f05000d;
        public static final int h=0x7f05000e;
        public static final int hs=0x7f05000f;
        public static final int i=0x7f050010;
        public static final int is=0x7f050011;
        public static final int j=0x7f050012;
        public static final int js=0x7f050013;
        public static final int k=0x7f050014;
        public static final int ks=0x7f050015;
        public static final int l=0x7f050016;
        public static final int ls=0x7f050017;
        public static final int m=0x7f050018;
        public static final int ms=0x7f050019;
        public static final int n=0x7f05001a;
        public static final int ns=0x7f05001b;
        public static final int o=0x7f05001c;
        public static final int os=0x7f05001d;
        public static final int p=0x7f05001e;
        public static final int ps=0x7f05001f;
        public static final int q=0x7f050020;
        public static final int qs=0x7f050021;
        public static final int r=0x7f050022;
        public static final int rs=0x7f050023;
        public static final int s=0x7f050024;
        public static final int ss=0x7f050025;
        public static final int t=0x7f050026;
        public static final int ts=0x7f050027;
        public static final int u=0x7f050028;
        public static final int us=0x7f050029;
        public static final int v=0x7f05002a;
        public static final int vs=0x7f05002b;
        public static final int w=0x7f05002c;
        public static final int ws=0x7f05002d;
        public static final int x=0x7f05002e;
        public static final int xs=0x7f05002f;
        public static final int y=0x7f050030;
        public static final int ys=0x7f050031;
        public static final int z=0x7f050032;
        public static final int zs=0x7f050033;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int cancel=0x7f070006;
        public static final int exit_str=0x7f070007;
        public static final int ok=0x7f070005;
        public static final int play_time_title=0x7f070002;
        public static final int sound_play_timeout_title=0x7f070003;
        public static final int title_setting=0x7f070001;
        public static final int use_baby_sound=0x7f070004;
    }
}
