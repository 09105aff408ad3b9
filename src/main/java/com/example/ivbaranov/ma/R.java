package com.example.ivbaranov.ma;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int mli_border = 0x7f0401c5;
        public static final int mli_border_color = 0x7f0401c6;
        public static final int mli_border_size = 0x7f0401c7;
        public static final int mli_initials = 0x7f0401c8;
        public static final int mli_initials_number = 0x7f0401c9;
        public static final int mli_letter = 0x7f0401ca;
        public static final int mli_letter_color = 0x7f0401cb;
        public static final int mli_letter_size = 0x7f0401cc;
        public static final int mli_letters_number = 0x7f0401cd;
        public static final int mli_round_rect_rx = 0x7f0401ce;
        public static final int mli_round_rect_ry = 0x7f0401cf;
        public static final int mli_shape_color = 0x7f0401d0;
        public static final int mli_shape_type = 0x7f0401d1;
    }

    public static final class id {
        private id() {
        }

        public static final int circle = 0x7f090095;
        public static final int rect = 0x7f090164;
        public static final int round_rect = 0x7f09016e;
        public static final int triangle = 0x7f0901d6;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] MaterialLetterIcon = {
                0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8,
                0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc,
                0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0,
                0x7f0401d1
        };
        public static final int MaterialLetterIcon_mli_border = 0;
        public static final int MaterialLetterIcon_mli_border_color = 1;
        public static final int MaterialLetterIcon_mli_border_size = 2;
        public static final int MaterialLetterIcon_mli_initials = 3;
        public static final int MaterialLetterIcon_mli_initials_number = 4;
        public static final int MaterialLetterIcon_mli_letter = 5;
        public static final int MaterialLetterIcon_mli_letter_color = 6;
        public static final int MaterialLetterIcon_mli_letter_size = 7;
        public static final int MaterialLetterIcon_mli_letters_number = 8;
        public static final int MaterialLetterIcon_mli_round_rect_rx = 9;
        public static final int MaterialLetterIcon_mli_round_rect_ry = 10;
        public static final int MaterialLetterIcon_mli_shape_color = 11;
        public static final int MaterialLetterIcon_mli_shape_type = 12;
    }
}
