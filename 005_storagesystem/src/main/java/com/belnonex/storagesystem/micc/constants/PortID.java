package com.belnonex.storagesystem.micc.constants;

/**
 * Port ID of the storage system.
 *
 */
public enum PortID {
    /** Port ID : 00 */
    PORT_00(0, 0),
    /** Port ID : 01 */
    PORT_01(0, 1),
    /** Port ID : 02 */
    PORT_02(0, 2),
    /** Port ID : 03 */
    PORT_03(0, 3),
    /** Port ID : 10 */
    PORT_10(1, 0),
    /** Port ID : 11 */
    PORT_11(1, 1),
    /** Port ID : 12 */
    PORT_12(1, 2),
    /** Port ID : 13 */
    PORT_13(1, 3),

    /** Port ID : 000 */
    PORT_000(0, 0, 0),
    /** Port ID : 001 */
    PORT_001(0, 0, 1),
    /** Port ID : 002 */
    PORT_002(0, 0, 2),
    /** Port ID : 003 */
    PORT_003(0, 0, 3),
    /** Port ID : 010 */
    PORT_010(0, 1, 0),
    /** Port ID : 011 */
    PORT_011(0, 1, 1),
    /** Port ID : 012 */
    PORT_012(0, 1, 2),
    /** Port ID : 013 */
    PORT_013(0, 1, 3),
    /** Port ID : 020 */
    PORT_020(0, 2, 0),
    /** Port ID : 021 */
    PORT_021(0, 2, 1),
    /** Port ID : 022 */
    PORT_022(0, 2, 2),
    /** Port ID : 023 */
    PORT_023(0, 2, 3),
    /** Port ID : 030 */
    PORT_030(0, 3, 0),
    /** Port ID : 031 */
    PORT_031(0, 3, 1),
    /** Port ID : 032 */
    PORT_032(0, 3, 2),
    /** Port ID : 033 */
    PORT_033(0, 3, 3),
    /** Port ID : 100 */
    PORT_100(1, 0, 0),
    /** Port ID : 101 */
    PORT_101(1, 0, 1),
    /** Port ID : 102 */
    PORT_102(1, 0, 2),
    /** Port ID : 103 */
    PORT_103(1, 0, 3),
    /** Port ID : 110 */
    PORT_110(1, 1, 0),
    /** Port ID : 111 */
    PORT_111(1, 1, 1),
    /** Port ID : 112 */
    PORT_112(1, 1, 2),
    /** Port ID : 113 */
    PORT_113(1, 1, 3),
    /** Port ID : 120 */
    PORT_120(1, 2, 0),
    /** Port ID : 121 */
    PORT_121(1, 2, 1),
    /** Port ID : 122 */
    PORT_122(1, 2, 2),
    /** Port ID : 123 */
    PORT_123(1, 2, 3),
    /** Port ID : 130 */
    PORT_130(1, 3, 0),
    /** Port ID : 131 */
    PORT_131(1, 3, 1),
    /** Port ID : 132 */
    PORT_132(1, 3, 2),
    /** Port ID : 133 */
    PORT_133(1, 3, 3),
    /** Port ID : 200 */
    PORT_200(2, 0, 0),
    /** Port ID : 201 */
    PORT_201(2, 0, 1),
    /** Port ID : 202 */
    PORT_202(2, 0, 2),
    /** Port ID : 203 */
    PORT_203(2, 0, 3),
    /** Port ID : 210 */
    PORT_210(2, 1, 0),
    /** Port ID : 211 */
    PORT_211(2, 1, 1),
    /** Port ID : 212 */
    PORT_212(2, 1, 2),
    /** Port ID : 213 */
    PORT_213(2, 1, 3),
    /** Port ID : 220 */
    PORT_220(2, 2, 0),
    /** Port ID : 221 */
    PORT_221(2, 2, 1),
    /** Port ID : 222 */
    PORT_222(2, 2, 2),
    /** Port ID : 223 */
    PORT_223(2, 2, 3),
    /** Port ID : 230 */
    PORT_230(2, 3, 0),
    /** Port ID : 231 */
    PORT_231(2, 3, 1),
    /** Port ID : 232 */
    PORT_232(2, 3, 2),
    /** Port ID : 233 */
    PORT_233(2, 3, 3),
    /** Port ID : 300 */
    PORT_300(3, 0, 0),
    /** Port ID : 301 */
    PORT_301(3, 0, 1),
    /** Port ID : 302 */
    PORT_302(3, 0, 2),
    /** Port ID : 303 */
    PORT_303(3, 0, 3),
    /** Port ID : 310 */
    PORT_310(3, 1, 0),
    /** Port ID : 311 */
    PORT_311(3, 1, 1),
    /** Port ID : 312 */
    PORT_312(3, 1, 2),
    /** Port ID : 313 */
    PORT_313(3, 1, 3),
    /** Port ID : 320 */
    PORT_320(3, 2, 0),
    /** Port ID : 321 */
    PORT_321(3, 2, 1),
    /** Port ID : 322 */
    PORT_322(3, 2, 2),
    /** Port ID : 323 */
    PORT_323(3, 2, 3),
    /** Port ID : 330 */
    PORT_330(3, 3, 0),
    /** Port ID : 331 */
    PORT_331(3, 3, 1),
    /** Port ID : 332 */
    PORT_332(3, 3, 2),
    /** Port ID : 333 */
    PORT_333(3, 3, 3),
    /** Port ID : 400 */
    PORT_400(4, 0, 0),
    /** Port ID : 401 */
    PORT_401(4, 0, 1),
    /** Port ID : 402 */
    PORT_402(4, 0, 2),
    /** Port ID : 403 */
    PORT_403(4, 0, 3),
    /** Port ID : 410 */
    PORT_410(4, 1, 0),
    /** Port ID : 411 */
    PORT_411(4, 1, 1),
    /** Port ID : 412 */
    PORT_412(4, 1, 2),
    /** Port ID : 413 */
    PORT_413(4, 1, 3),
    /** Port ID : 420 */
    PORT_420(4, 2, 0),
    /** Port ID : 421 */
    PORT_421(4, 2, 1),
    /** Port ID : 422 */
    PORT_422(4, 2, 2),
    /** Port ID : 423 */
    PORT_423(4, 2, 3),
    /** Port ID : 430 */
    PORT_430(4, 3, 0),
    /** Port ID : 431 */
    PORT_431(4, 3, 1),
    /** Port ID : 432 */
    PORT_432(4, 3, 2),
    /** Port ID : 433 */
    PORT_433(4, 3, 3),
    /** Port ID : 500 */
    PORT_500(5, 0, 0),
    /** Port ID : 501 */
    PORT_501(5, 0, 1),
    /** Port ID : 502 */
    PORT_502(5, 0, 2),
    /** Port ID : 503 */
    PORT_503(5, 0, 3),
    /** Port ID : 510 */
    PORT_510(5, 1, 0),
    /** Port ID : 511 */
    PORT_511(5, 1, 1),
    /** Port ID : 512 */
    PORT_512(5, 1, 2),
    /** Port ID : 513 */
    PORT_513(5, 1, 3),
    /** Port ID : 520 */
    PORT_520(5, 2, 0),
    /** Port ID : 521 */
    PORT_521(5, 2, 1),
    /** Port ID : 522 */
    PORT_522(5, 2, 2),
    /** Port ID : 523 */
    PORT_523(5, 2, 3),
    /** Port ID : 530 */
    PORT_530(5, 3, 0),
    /** Port ID : 531 */
    PORT_531(5, 3, 1),
    /** Port ID : 532 */
    PORT_532(5, 3, 2),
    /** Port ID : 533 */
    PORT_533(5, 3, 3),
    /** Port ID : 600 */
    PORT_600(6, 0, 0),
    /** Port ID : 601 */
    PORT_601(6, 0, 1),
    /** Port ID : 602 */
    PORT_602(6, 0, 2),
    /** Port ID : 603 */
    PORT_603(6, 0, 3),
    /** Port ID : 610 */
    PORT_610(6, 1, 0),
    /** Port ID : 611 */
    PORT_611(6, 1, 1),
    /** Port ID : 612 */
    PORT_612(6, 1, 2),
    /** Port ID : 613 */
    PORT_613(6, 1, 3),
    /** Port ID : 620 */
    PORT_620(6, 2, 0),
    /** Port ID : 621 */
    PORT_621(6, 2, 1),
    /** Port ID : 622 */
    PORT_622(6, 2, 2),
    /** Port ID : 623 */
    PORT_623(6, 2, 3),
    /** Port ID : 630 */
    PORT_630(6, 3, 0),
    /** Port ID : 631 */
    PORT_631(6, 3, 1),
    /** Port ID : 632 */
    PORT_632(6, 3, 2),
    /** Port ID : 633 */
    PORT_633(6, 3, 3),
    /** Port ID : 700 */
    PORT_700(7, 0, 0),
    /** Port ID : 701 */
    PORT_701(7, 0, 1),
    /** Port ID : 702 */
    PORT_702(7, 0, 2),
    /** Port ID : 703 */
    PORT_703(7, 0, 3),
    /** Port ID : 710 */
    PORT_710(7, 1, 0),
    /** Port ID : 711 */
    PORT_711(7, 1, 1),
    /** Port ID : 712 */
    PORT_712(7, 1, 2),
    /** Port ID : 713 */
    PORT_713(7, 1, 3),
    /** Port ID : 720 */
    PORT_720(7, 2, 0),
    /** Port ID : 721 */
    PORT_721(7, 2, 1),
    /** Port ID : 722 */
    PORT_722(7, 2, 2),
    /** Port ID : 723 */
    PORT_723(7, 2, 3),
    /** Port ID : 730 */
    PORT_730(7, 3, 0),
    /** Port ID : 731 */
    PORT_731(7, 3, 1),
    /** Port ID : 732 */
    PORT_732(7, 3, 2),
    /** Port ID : 733 */
    PORT_733(7, 3, 3),

    /** Port ID : 0000 */
    PORT_0000(0, 0, 0, 0),
    /** Port ID : 0001 */
    PORT_0001(0, 0, 0, 1),
    /** Port ID : 0002 */
    PORT_0002(0, 0, 0, 2),
    /** Port ID : 0003 */
    PORT_0003(0, 0, 0, 3),
    /** Port ID : 0010 */
    PORT_0010(0, 0, 1, 0),
    /** Port ID : 0011 */
    PORT_0011(0, 0, 1, 1),
    /** Port ID : 0012 */
    PORT_0012(0, 0, 1, 2),
    /** Port ID : 0013 */
    PORT_0013(0, 0, 1, 3),
    /** Port ID : 0020 */
    PORT_0020(0, 0, 2, 0),
    /** Port ID : 0021 */
    PORT_0021(0, 0, 2, 1),
    /** Port ID : 0022 */
    PORT_0022(0, 0, 2, 2),
    /** Port ID : 0023 */
    PORT_0023(0, 0, 2, 3),
    /** Port ID : 0030 */
    PORT_0030(0, 0, 3, 0),
    /** Port ID : 0031 */
    PORT_0031(0, 0, 3, 1),
    /** Port ID : 0032 */
    PORT_0032(0, 0, 3, 2),
    /** Port ID : 0033 */
    PORT_0033(0, 0, 3, 3),
    /** Port ID : 0100 */
    PORT_0100(0, 1, 0, 0),
    /** Port ID : 0101 */
    PORT_0101(0, 1, 0, 1),
    /** Port ID : 0102 */
    PORT_0102(0, 1, 0, 2),
    /** Port ID : 0103 */
    PORT_0103(0, 1, 0, 3),
    /** Port ID : 0110 */
    PORT_0110(0, 1, 1, 0),
    /** Port ID : 0111 */
    PORT_0111(0, 1, 1, 1),
    /** Port ID : 0112 */
    PORT_0112(0, 1, 1, 2),
    /** Port ID : 0113 */
    PORT_0113(0, 1, 1, 3),
    /** Port ID : 0120 */
    PORT_0120(0, 1, 2, 0),
    /** Port ID : 0121 */
    PORT_0121(0, 1, 2, 1),
    /** Port ID : 0122 */
    PORT_0122(0, 1, 2, 2),
    /** Port ID : 0123 */
    PORT_0123(0, 1, 2, 3),
    /** Port ID : 0130 */
    PORT_0130(0, 1, 3, 0),
    /** Port ID : 0131 */
    PORT_0131(0, 1, 3, 1),
    /** Port ID : 0132 */
    PORT_0132(0, 1, 3, 2),
    /** Port ID : 0133 */
    PORT_0133(0, 1, 3, 3),
    /** Port ID : 1000 */
    PORT_1000(1, 0, 0, 0),
    /** Port ID : 1001 */
    PORT_1001(1, 0, 0, 1),
    /** Port ID : 1002 */
    PORT_1002(1, 0, 0, 2),
    /** Port ID : 1003 */
    PORT_1003(1, 0, 0, 3),
    /** Port ID : 1010 */
    PORT_1010(1, 0, 1, 0),
    /** Port ID : 1011 */
    PORT_1011(1, 0, 1, 1),
    /** Port ID : 1012 */
    PORT_1012(1, 0, 1, 2),
    /** Port ID : 1013 */
    PORT_1013(1, 0, 1, 3),
    /** Port ID : 1020 */
    PORT_1020(1, 0, 2, 0),
    /** Port ID : 1021 */
    PORT_1021(1, 0, 2, 1),
    /** Port ID : 1022 */
    PORT_1022(1, 0, 2, 2),
    /** Port ID : 1023 */
    PORT_1023(1, 0, 2, 3),
    /** Port ID : 1030 */
    PORT_1030(1, 0, 3, 0),
    /** Port ID : 1031 */
    PORT_1031(1, 0, 3, 1),
    /** Port ID : 1032 */
    PORT_1032(1, 0, 3, 2),
    /** Port ID : 1033 */
    PORT_1033(1, 0, 3, 3),
    /** Port ID : 1100 */
    PORT_1100(1, 1, 0, 0),
    /** Port ID : 1101 */
    PORT_1101(1, 1, 0, 1),
    /** Port ID : 1102 */
    PORT_1102(1, 1, 0, 2),
    /** Port ID : 1103 */
    PORT_1103(1, 1, 0, 3),
    /** Port ID : 1110 */
    PORT_1110(1, 1, 1, 0),
    /** Port ID : 1111 */
    PORT_1111(1, 1, 1, 1),
    /** Port ID : 1112 */
    PORT_1112(1, 1, 1, 2),
    /** Port ID : 1113 */
    PORT_1113(1, 1, 1, 3),
    /** Port ID : 1120 */
    PORT_1120(1, 1, 2, 0),
    /** Port ID : 1121 */
    PORT_1121(1, 1, 2, 1),
    /** Port ID : 1122 */
    PORT_1122(1, 1, 2, 2),
    /** Port ID : 1123 */
    PORT_1123(1, 1, 2, 3),
    /** Port ID : 1130 */
    PORT_1130(1, 1, 3, 0),
    /** Port ID : 1131 */
    PORT_1131(1, 1, 3, 1),
    /** Port ID : 1132 */
    PORT_1132(1, 1, 3, 2),
    /** Port ID : 1133 */
    PORT_1133(1, 1, 3, 3),
    /** Port ID : 2000 */
    PORT_2000(2, 0, 0, 0),
    /** Port ID : 2001 */
    PORT_2001(2, 0, 0, 1),
    /** Port ID : 2002 */
    PORT_2002(2, 0, 0, 2),
    /** Port ID : 2003 */
    PORT_2003(2, 0, 0, 3),
    /** Port ID : 2010 */
    PORT_2010(2, 0, 1, 0),
    /** Port ID : 2011 */
    PORT_2011(2, 0, 1, 1),
    /** Port ID : 2012 */
    PORT_2012(2, 0, 1, 2),
    /** Port ID : 2013 */
    PORT_2013(2, 0, 1, 3),
    /** Port ID : 2020 */
    PORT_2020(2, 0, 2, 0),
    /** Port ID : 2021 */
    PORT_2021(2, 0, 2, 1),
    /** Port ID : 2022 */
    PORT_2022(2, 0, 2, 2),
    /** Port ID : 2023 */
    PORT_2023(2, 0, 2, 3),
    /** Port ID : 2030 */
    PORT_2030(2, 0, 3, 0),
    /** Port ID : 2031 */
    PORT_2031(2, 0, 3, 1),
    /** Port ID : 2032 */
    PORT_2032(2, 0, 3, 2),
    /** Port ID : 2033 */
    PORT_2033(2, 0, 3, 3),
    /** Port ID : 2100 */
    PORT_2100(2, 1, 0, 0),
    /** Port ID : 2101 */
    PORT_2101(2, 1, 0, 1),
    /** Port ID : 2102 */
    PORT_2102(2, 1, 0, 2),
    /** Port ID : 2103 */
    PORT_2103(2, 1, 0, 3),
    /** Port ID : 2110 */
    PORT_2110(2, 1, 1, 0),
    /** Port ID : 2111 */
    PORT_2111(2, 1, 1, 1),
    /** Port ID : 2112 */
    PORT_2112(2, 1, 1, 2),
    /** Port ID : 2113 */
    PORT_2113(2, 1, 1, 3),
    /** Port ID : 2120 */
    PORT_2120(2, 1, 2, 0),
    /** Port ID : 2121 */
    PORT_2121(2, 1, 2, 1),
    /** Port ID : 2122 */
    PORT_2122(2, 1, 2, 2),
    /** Port ID : 2123 */
    PORT_2123(2, 1, 2, 3),
    /** Port ID : 2130 */
    PORT_2130(2, 1, 3, 0),
    /** Port ID : 2131 */
    PORT_2131(2, 1, 3, 1),
    /** Port ID : 2132 */
    PORT_2132(2, 1, 3, 2),
    /** Port ID : 2133 */
    PORT_2133(2, 1, 3, 3),
    /** Port ID : 3000 */
    PORT_3000(3, 0, 0, 0),
    /** Port ID : 3001 */
    PORT_3001(3, 0, 0, 1),
    /** Port ID : 3002 */
    PORT_3002(3, 0, 0, 2),
    /** Port ID : 3003 */
    PORT_3003(3, 0, 0, 3),
    /** Port ID : 3010 */
    PORT_3010(3, 0, 1, 0),
    /** Port ID : 3011 */
    PORT_3011(3, 0, 1, 1),
    /** Port ID : 3012 */
    PORT_3012(3, 0, 1, 2),
    /** Port ID : 3013 */
    PORT_3013(3, 0, 1, 3),
    /** Port ID : 3020 */
    PORT_3020(3, 0, 2, 0),
    /** Port ID : 3021 */
    PORT_3021(3, 0, 2, 1),
    /** Port ID : 3022 */
    PORT_3022(3, 0, 2, 2),
    /** Port ID : 3023 */
    PORT_3023(3, 0, 2, 3),
    /** Port ID : 3030 */
    PORT_3030(3, 0, 3, 0),
    /** Port ID : 3031 */
    PORT_3031(3, 0, 3, 1),
    /** Port ID : 3032 */
    PORT_3032(3, 0, 3, 2),
    /** Port ID : 3033 */
    PORT_3033(3, 0, 3, 3),
    /** Port ID : 3100 */
    PORT_3100(3, 1, 0, 0),
    /** Port ID : 3101 */
    PORT_3101(3, 1, 0, 1),
    /** Port ID : 3102 */
    PORT_3102(3, 1, 0, 2),
    /** Port ID : 3103 */
    PORT_3103(3, 1, 0, 3),
    /** Port ID : 3110 */
    PORT_3110(3, 1, 1, 0),
    /** Port ID : 3111 */
    PORT_3111(3, 1, 1, 1),
    /** Port ID : 3112 */
    PORT_3112(3, 1, 1, 2),
    /** Port ID : 3113 */
    PORT_3113(3, 1, 1, 3),
    /** Port ID : 3120 */
    PORT_3120(3, 1, 2, 0),
    /** Port ID : 3121 */
    PORT_3121(3, 1, 2, 1),
    /** Port ID : 3122 */
    PORT_3122(3, 1, 2, 2),
    /** Port ID : 3123 */
    PORT_3123(3, 1, 2, 3),
    /** Port ID : 3130 */
    PORT_3130(3, 1, 3, 0),
    /** Port ID : 3131 */
    PORT_3131(3, 1, 3, 1),
    /** Port ID : 3132 */
    PORT_3132(3, 1, 3, 2),
    /** Port ID : 3133 */
    PORT_3133(3, 1, 3, 3),
    /** Port ID : 4000 */
    PORT_4000(4, 0, 0, 0),
    /** Port ID : 4001 */
    PORT_4001(4, 0, 0, 1),
    /** Port ID : 4002 */
    PORT_4002(4, 0, 0, 2),
    /** Port ID : 4003 */
    PORT_4003(4, 0, 0, 3),
    /** Port ID : 4010 */
    PORT_4010(4, 0, 1, 0),
    /** Port ID : 4011 */
    PORT_4011(4, 0, 1, 1),
    /** Port ID : 4012 */
    PORT_4012(4, 0, 1, 2),
    /** Port ID : 4013 */
    PORT_4013(4, 0, 1, 3),
    /** Port ID : 4020 */
    PORT_4020(4, 0, 2, 0),
    /** Port ID : 4021 */
    PORT_4021(4, 0, 2, 1),
    /** Port ID : 4022 */
    PORT_4022(4, 0, 2, 2),
    /** Port ID : 4023 */
    PORT_4023(4, 0, 2, 3),
    /** Port ID : 4030 */
    PORT_4030(4, 0, 3, 0),
    /** Port ID : 4031 */
    PORT_4031(4, 0, 3, 1),
    /** Port ID : 4032 */
    PORT_4032(4, 0, 3, 2),
    /** Port ID : 4033 */
    PORT_4033(4, 0, 3, 3),
    /** Port ID : 4100 */
    PORT_4100(4, 1, 0, 0),
    /** Port ID : 4101 */
    PORT_4101(4, 1, 0, 1),
    /** Port ID : 4102 */
    PORT_4102(4, 1, 0, 2),
    /** Port ID : 4103 */
    PORT_4103(4, 1, 0, 3),
    /** Port ID : 4110 */
    PORT_4110(4, 1, 1, 0),
    /** Port ID : 4111 */
    PORT_4111(4, 1, 1, 1),
    /** Port ID : 4112 */
    PORT_4112(4, 1, 1, 2),
    /** Port ID : 4113 */
    PORT_4113(4, 1, 1, 3),
    /** Port ID : 4120 */
    PORT_4120(4, 1, 2, 0),
    /** Port ID : 4121 */
    PORT_4121(4, 1, 2, 1),
    /** Port ID : 4122 */
    PORT_4122(4, 1, 2, 2),
    /** Port ID : 4123 */
    PORT_4123(4, 1, 2, 3),
    /** Port ID : 4130 */
    PORT_4130(4, 1, 3, 0),
    /** Port ID : 4131 */
    PORT_4131(4, 1, 3, 1),
    /** Port ID : 4132 */
    PORT_4132(4, 1, 3, 2),
    /** Port ID : 4133 */
    PORT_4133(4, 1, 3, 3),
    /** Port ID : 5000 */
    PORT_5000(5, 0, 0, 0),
    /** Port ID : 5001 */
    PORT_5001(5, 0, 0, 1),
    /** Port ID : 5002 */
    PORT_5002(5, 0, 0, 2),
    /** Port ID : 5003 */
    PORT_5003(5, 0, 0, 3),
    /** Port ID : 5010 */
    PORT_5010(5, 0, 1, 0),
    /** Port ID : 5011 */
    PORT_5011(5, 0, 1, 1),
    /** Port ID : 5012 */
    PORT_5012(5, 0, 1, 2),
    /** Port ID : 5013 */
    PORT_5013(5, 0, 1, 3),
    /** Port ID : 5020 */
    PORT_5020(5, 0, 2, 0),
    /** Port ID : 5021 */
    PORT_5021(5, 0, 2, 1),
    /** Port ID : 5022 */
    PORT_5022(5, 0, 2, 2),
    /** Port ID : 5023 */
    PORT_5023(5, 0, 2, 3),
    /** Port ID : 5030 */
    PORT_5030(5, 0, 3, 0),
    /** Port ID : 5031 */
    PORT_5031(5, 0, 3, 1),
    /** Port ID : 5032 */
    PORT_5032(5, 0, 3, 2),
    /** Port ID : 5033 */
    PORT_5033(5, 0, 3, 3),
    /** Port ID : 5100 */
    PORT_5100(5, 1, 0, 0),
    /** Port ID : 5101 */
    PORT_5101(5, 1, 0, 1),
    /** Port ID : 5102 */
    PORT_5102(5, 1, 0, 2),
    /** Port ID : 5103 */
    PORT_5103(5, 1, 0, 3),
    /** Port ID : 5110 */
    PORT_5110(5, 1, 1, 0),
    /** Port ID : 5111 */
    PORT_5111(5, 1, 1, 1),
    /** Port ID : 5112 */
    PORT_5112(5, 1, 1, 2),
    /** Port ID : 5113 */
    PORT_5113(5, 1, 1, 3),
    /** Port ID : 5120 */
    PORT_5120(5, 1, 2, 0),
    /** Port ID : 5121 */
    PORT_5121(5, 1, 2, 1),
    /** Port ID : 5122 */
    PORT_5122(5, 1, 2, 2),
    /** Port ID : 5123 */
    PORT_5123(5, 1, 2, 3),
    /** Port ID : 5130 */
    PORT_5130(5, 1, 3, 0),
    /** Port ID : 5131 */
    PORT_5131(5, 1, 3, 1),
    /** Port ID : 5132 */
    PORT_5132(5, 1, 3, 2),
    /** Port ID : 5133 */
    PORT_5133(5, 1, 3, 3),
    /** Port ID : 6000 */
    PORT_6000(6, 0, 0, 0),
    /** Port ID : 6001 */
    PORT_6001(6, 0, 0, 1),
    /** Port ID : 6002 */
    PORT_6002(6, 0, 0, 2),
    /** Port ID : 6003 */
    PORT_6003(6, 0, 0, 3),
    /** Port ID : 6010 */
    PORT_6010(6, 0, 1, 0),
    /** Port ID : 6011 */
    PORT_6011(6, 0, 1, 1),
    /** Port ID : 6012 */
    PORT_6012(6, 0, 1, 2),
    /** Port ID : 6013 */
    PORT_6013(6, 0, 1, 3),
    /** Port ID : 6020 */
    PORT_6020(6, 0, 2, 0),
    /** Port ID : 6021 */
    PORT_6021(6, 0, 2, 1),
    /** Port ID : 6022 */
    PORT_6022(6, 0, 2, 2),
    /** Port ID : 6023 */
    PORT_6023(6, 0, 2, 3),
    /** Port ID : 6030 */
    PORT_6030(6, 0, 3, 0),
    /** Port ID : 6031 */
    PORT_6031(6, 0, 3, 1),
    /** Port ID : 6032 */
    PORT_6032(6, 0, 3, 2),
    /** Port ID : 6033 */
    PORT_6033(6, 0, 3, 3),
    /** Port ID : 6100 */
    PORT_6100(6, 1, 0, 0),
    /** Port ID : 6101 */
    PORT_6101(6, 1, 0, 1),
    /** Port ID : 6102 */
    PORT_6102(6, 1, 0, 2),
    /** Port ID : 6103 */
    PORT_6103(6, 1, 0, 3),
    /** Port ID : 6110 */
    PORT_6110(6, 1, 1, 0),
    /** Port ID : 6111 */
    PORT_6111(6, 1, 1, 1),
    /** Port ID : 6112 */
    PORT_6112(6, 1, 1, 2),
    /** Port ID : 6113 */
    PORT_6113(6, 1, 1, 3),
    /** Port ID : 6120 */
    PORT_6120(6, 1, 2, 0),
    /** Port ID : 6121 */
    PORT_6121(6, 1, 2, 1),
    /** Port ID : 6122 */
    PORT_6122(6, 1, 2, 2),
    /** Port ID : 6123 */
    PORT_6123(6, 1, 2, 3),
    /** Port ID : 6130 */
    PORT_6130(6, 1, 3, 0),
    /** Port ID : 6131 */
    PORT_6131(6, 1, 3, 1),
    /** Port ID : 6132 */
    PORT_6132(6, 1, 3, 2),
    /** Port ID : 6133 */
    PORT_6133(6, 1, 3, 3),
    /** Port ID : 7000 */
    PORT_7000(7, 0, 0, 0),
    /** Port ID : 7001 */
    PORT_7001(7, 0, 0, 1),
    /** Port ID : 7002 */
    PORT_7002(7, 0, 0, 2),
    /** Port ID : 7003 */
    PORT_7003(7, 0, 0, 3),
    /** Port ID : 7010 */
    PORT_7010(7, 0, 1, 0),
    /** Port ID : 7011 */
    PORT_7011(7, 0, 1, 1),
    /** Port ID : 7012 */
    PORT_7012(7, 0, 1, 2),
    /** Port ID : 7013 */
    PORT_7013(7, 0, 1, 3),
    /** Port ID : 7020 */
    PORT_7020(7, 0, 2, 0),
    /** Port ID : 7021 */
    PORT_7021(7, 0, 2, 1),
    /** Port ID : 7022 */
    PORT_7022(7, 0, 2, 2),
    /** Port ID : 7023 */
    PORT_7023(7, 0, 2, 3),
    /** Port ID : 7030 */
    PORT_7030(7, 0, 3, 0),
    /** Port ID : 7031 */
    PORT_7031(7, 0, 3, 1),
    /** Port ID : 7032 */
    PORT_7032(7, 0, 3, 2),
    /** Port ID : 7033 */
    PORT_7033(7, 0, 3, 3),
    /** Port ID : 7100 */
    PORT_7100(7, 1, 0, 0),
    /** Port ID : 7101 */
    PORT_7101(7, 1, 0, 1),
    /** Port ID : 7102 */
    PORT_7102(7, 1, 0, 2),
    /** Port ID : 7103 */
    PORT_7103(7, 1, 0, 3),
    /** Port ID : 7110 */
    PORT_7110(7, 1, 1, 0),
    /** Port ID : 7111 */
    PORT_7111(7, 1, 1, 1),
    /** Port ID : 7112 */
    PORT_7112(7, 1, 1, 2),
    /** Port ID : 7113 */
    PORT_7113(7, 1, 1, 3),
    /** Port ID : 7120 */
    PORT_7120(7, 1, 2, 0),
    /** Port ID : 7121 */
    PORT_7121(7, 1, 2, 1),
    /** Port ID : 7122 */
    PORT_7122(7, 1, 2, 2),
    /** Port ID : 7123 */
    PORT_7123(7, 1, 2, 3),
    /** Port ID : 7130 */
    PORT_7130(7, 1, 3, 0),
    /** Port ID : 7131 */
    PORT_7131(7, 1, 3, 1),
    /** Port ID : 7132 */
    PORT_7132(7, 1, 3, 2),
    /** Port ID : 7133 */
    PORT_7133(7, 1, 3, 3),
    /** Port ID : 8000 */
    PORT_8000(8, 0, 0, 0),
    /** Port ID : 8001 */
    PORT_8001(8, 0, 0, 1),
    /** Port ID : 8002 */
    PORT_8002(8, 0, 0, 2),
    /** Port ID : 8003 */
    PORT_8003(8, 0, 0, 3),
    /** Port ID : 8010 */
    PORT_8010(8, 0, 1, 0),
    /** Port ID : 8011 */
    PORT_8011(8, 0, 1, 1),
    /** Port ID : 8012 */
    PORT_8012(8, 0, 1, 2),
    /** Port ID : 8013 */
    PORT_8013(8, 0, 1, 3),
    /** Port ID : 8020 */
    PORT_8020(8, 0, 2, 0),
    /** Port ID : 8021 */
    PORT_8021(8, 0, 2, 1),
    /** Port ID : 8022 */
    PORT_8022(8, 0, 2, 2),
    /** Port ID : 8023 */
    PORT_8023(8, 0, 2, 3),
    /** Port ID : 8030 */
    PORT_8030(8, 0, 3, 0),
    /** Port ID : 8031 */
    PORT_8031(8, 0, 3, 1),
    /** Port ID : 8032 */
    PORT_8032(8, 0, 3, 2),
    /** Port ID : 8033 */
    PORT_8033(8, 0, 3, 3),
    /** Port ID : 8100 */
    PORT_8100(8, 1, 0, 0),
    /** Port ID : 8101 */
    PORT_8101(8, 1, 0, 1),
    /** Port ID : 8102 */
    PORT_8102(8, 1, 0, 2),
    /** Port ID : 8103 */
    PORT_8103(8, 1, 0, 3),
    /** Port ID : 8110 */
    PORT_8110(8, 1, 1, 0),
    /** Port ID : 8111 */
    PORT_8111(8, 1, 1, 1),
    /** Port ID : 8112 */
    PORT_8112(8, 1, 1, 2),
    /** Port ID : 8113 */
    PORT_8113(8, 1, 1, 3),
    /** Port ID : 8120 */
    PORT_8120(8, 1, 2, 0),
    /** Port ID : 8121 */
    PORT_8121(8, 1, 2, 1),
    /** Port ID : 8122 */
    PORT_8122(8, 1, 2, 2),
    /** Port ID : 8123 */
    PORT_8123(8, 1, 2, 3),
    /** Port ID : 8130 */
    PORT_8130(8, 1, 3, 0),
    /** Port ID : 8131 */
    PORT_8131(8, 1, 3, 1),
    /** Port ID : 8132 */
    PORT_8132(8, 1, 3, 2),
    /** Port ID : 8133 */
    PORT_8133(8, 1, 3, 3),
    /** Port ID : 9000 */
    PORT_9000(9, 0, 0, 0),
    /** Port ID : 9001 */
    PORT_9001(9, 0, 0, 1),
    /** Port ID : 9002 */
    PORT_9002(9, 0, 0, 2),
    /** Port ID : 9003 */
    PORT_9003(9, 0, 0, 3),
    /** Port ID : 9010 */
    PORT_9010(9, 0, 1, 0),
    /** Port ID : 9011 */
    PORT_9011(9, 0, 1, 1),
    /** Port ID : 9012 */
    PORT_9012(9, 0, 1, 2),
    /** Port ID : 9013 */
    PORT_9013(9, 0, 1, 3),
    /** Port ID : 9020 */
    PORT_9020(9, 0, 2, 0),
    /** Port ID : 9021 */
    PORT_9021(9, 0, 2, 1),
    /** Port ID : 9022 */
    PORT_9022(9, 0, 2, 2),
    /** Port ID : 9023 */
    PORT_9023(9, 0, 2, 3),
    /** Port ID : 9030 */
    PORT_9030(9, 0, 3, 0),
    /** Port ID : 9031 */
    PORT_9031(9, 0, 3, 1),
    /** Port ID : 9032 */
    PORT_9032(9, 0, 3, 2),
    /** Port ID : 9033 */
    PORT_9033(9, 0, 3, 3),
    /** Port ID : 9100 */
    PORT_9100(9, 1, 0, 0),
    /** Port ID : 9101 */
    PORT_9101(9, 1, 0, 1),
    /** Port ID : 9102 */
    PORT_9102(9, 1, 0, 2),
    /** Port ID : 9103 */
    PORT_9103(9, 1, 0, 3),
    /** Port ID : 9110 */
    PORT_9110(9, 1, 1, 0),
    /** Port ID : 9111 */
    PORT_9111(9, 1, 1, 1),
    /** Port ID : 9112 */
    PORT_9112(9, 1, 1, 2),
    /** Port ID : 9113 */
    PORT_9113(9, 1, 1, 3),
    /** Port ID : 9120 */
    PORT_9120(9, 1, 2, 0),
    /** Port ID : 9121 */
    PORT_9121(9, 1, 2, 1),
    /** Port ID : 9122 */
    PORT_9122(9, 1, 2, 2),
    /** Port ID : 9123 */
    PORT_9123(9, 1, 2, 3),
    /** Port ID : 9130 */
    PORT_9130(9, 1, 3, 0),
    /** Port ID : 9131 */
    PORT_9131(9, 1, 3, 1),
    /** Port ID : 9132 */
    PORT_9132(9, 1, 3, 2),
    /** Port ID : 9133 */
    PORT_9133(9, 1, 3, 3),
    /** Port ID : A000 */
    PORT_A000(10, 0, 0, 0),
    /** Port ID : A001 */
    PORT_A001(10, 0, 0, 1),
    /** Port ID : A002 */
    PORT_A002(10, 0, 0, 2),
    /** Port ID : A003 */
    PORT_A003(10, 0, 0, 3),
    /** Port ID : A010 */
    PORT_A010(10, 0, 1, 0),
    /** Port ID : A011 */
    PORT_A011(10, 0, 1, 1),
    /** Port ID : A012 */
    PORT_A012(10, 0, 1, 2),
    /** Port ID : A013 */
    PORT_A013(10, 0, 1, 3),
    /** Port ID : A020 */
    PORT_A020(10, 0, 2, 0),
    /** Port ID : A021 */
    PORT_A021(10, 0, 2, 1),
    /** Port ID : A022 */
    PORT_A022(10, 0, 2, 2),
    /** Port ID : A023 */
    PORT_A023(10, 0, 2, 3),
    /** Port ID : A030 */
    PORT_A030(10, 0, 3, 0),
    /** Port ID : A031 */
    PORT_A031(10, 0, 3, 1),
    /** Port ID : A032 */
    PORT_A032(10, 0, 3, 2),
    /** Port ID : A033 */
    PORT_A033(10, 0, 3, 3),
    /** Port ID : A100 */
    PORT_A100(10, 1, 0, 0),
    /** Port ID : A101 */
    PORT_A101(10, 1, 0, 1),
    /** Port ID : A102 */
    PORT_A102(10, 1, 0, 2),
    /** Port ID : A103 */
    PORT_A103(10, 1, 0, 3),
    /** Port ID : A110 */
    PORT_A110(10, 1, 1, 0),
    /** Port ID : A111 */
    PORT_A111(10, 1, 1, 1),
    /** Port ID : A112 */
    PORT_A112(10, 1, 1, 2),
    /** Port ID : A113 */
    PORT_A113(10, 1, 1, 3),
    /** Port ID : A120 */
    PORT_A120(10, 1, 2, 0),
    /** Port ID : A121 */
    PORT_A121(10, 1, 2, 1),
    /** Port ID : A122 */
    PORT_A122(10, 1, 2, 2),
    /** Port ID : A123 */
    PORT_A123(10, 1, 2, 3),
    /** Port ID : A130 */
    PORT_A130(10, 1, 3, 0),
    /** Port ID : A131 */
    PORT_A131(10, 1, 3, 1),
    /** Port ID : A132 */
    PORT_A132(10, 1, 3, 2),
    /** Port ID : A133 */
    PORT_A133(10, 1, 3, 3),
    /** Port ID : B000 */
    PORT_B000(11, 0, 0, 0),
    /** Port ID : B001 */
    PORT_B001(11, 0, 0, 1),
    /** Port ID : B002 */
    PORT_B002(11, 0, 0, 2),
    /** Port ID : B003 */
    PORT_B003(11, 0, 0, 3),
    /** Port ID : B010 */
    PORT_B010(11, 0, 1, 0),
    /** Port ID : B011 */
    PORT_B011(11, 0, 1, 1),
    /** Port ID : B012 */
    PORT_B012(11, 0, 1, 2),
    /** Port ID : B013 */
    PORT_B013(11, 0, 1, 3),
    /** Port ID : B020 */
    PORT_B020(11, 0, 2, 0),
    /** Port ID : B021 */
    PORT_B021(11, 0, 2, 1),
    /** Port ID : B022 */
    PORT_B022(11, 0, 2, 2),
    /** Port ID : B023 */
    PORT_B023(11, 0, 2, 3),
    /** Port ID : B030 */
    PORT_B030(11, 0, 3, 0),
    /** Port ID : B031 */
    PORT_B031(11, 0, 3, 1),
    /** Port ID : B032 */
    PORT_B032(11, 0, 3, 2),
    /** Port ID : B033 */
    PORT_B033(11, 0, 3, 3),
    /** Port ID : B100 */
    PORT_B100(11, 1, 0, 0),
    /** Port ID : B101 */
    PORT_B101(11, 1, 0, 1),
    /** Port ID : B102 */
    PORT_B102(11, 1, 0, 2),
    /** Port ID : B103 */
    PORT_B103(11, 1, 0, 3),
    /** Port ID : B110 */
    PORT_B110(11, 1, 1, 0),
    /** Port ID : B111 */
    PORT_B111(11, 1, 1, 1),
    /** Port ID : B112 */
    PORT_B112(11, 1, 1, 2),
    /** Port ID : B113 */
    PORT_B113(11, 1, 1, 3),
    /** Port ID : B120 */
    PORT_B120(11, 1, 2, 0),
    /** Port ID : B121 */
    PORT_B121(11, 1, 2, 1),
    /** Port ID : B122 */
    PORT_B122(11, 1, 2, 2),
    /** Port ID : B123 */
    PORT_B123(11, 1, 2, 3),
    /** Port ID : B130 */
    PORT_B130(11, 1, 3, 0),
    /** Port ID : B131 */
    PORT_B131(11, 1, 3, 1),
    /** Port ID : B132 */
    PORT_B132(11, 1, 3, 2),
    /** Port ID : B133 */
    PORT_B133(11, 1, 3, 3);

    /**
     * The ID text. "PORT_" followed by this string is the constant's own name, which valueOfID
     * depends on. Its length tells the form: 2, 3 or 4 characters.
     */
    private String _val;
    /**
     * Stays -1 for the two- and three-part forms, whose constructors never assign it; isInvalidCE
     * reads this sentinel.
     */
    private int _ceNo = -1;
    private int _cmNo;
    /**
     * Stays -1 for the two-part form only; isInvalidCA reads this sentinel.
     */
    private int _caNo = -1;
    private int _portNo;

    /**
     * Two-part form (CM, port). CE and CA keep their -1 initial values. Example: (1, 3) gives
     * "13".
     */
    private PortID(int cmNo, int portNo) {
        _val = String.valueOf(cmNo) + String.valueOf(portNo);
        _cmNo = cmNo;
        _portNo = portNo;
    }

    /**
     * Three-part form (CM, CA, port). Only CE stays -1. Example: (2, 3, 1) gives "231".
     */
    private PortID(int cmNo, int caNo, int portNo) {
        _val = String.valueOf(cmNo) + String.valueOf(caNo)
                + String.valueOf(portNo);
        _cmNo = cmNo;
        _caNo = caNo;
        _portNo = portNo;
    }

    private PortID(int ceNo, int cmNo, int caNo, int portNo) {
        // Four-part form. Every part is assigned, so neither isInvalidCE nor isInvalidCA is true.
        // The CE part is written in hex, which is why these constants run up to B, that is 11.
        _val = toPortId(ceNo, cmNo, caNo, portNo);

        _ceNo = ceNo;
        _cmNo = cmNo;
        _caNo = caNo;
        _portNo = portNo;
    }

    // The CE number is written as a single upper-case hex digit.
    private static String toPortId(int ceNo, int cmNo, int caNo, int portNo) {
        // Example: (10, 0, 1, 2) gives "A" + "0" + "1" + "2" = "A012". The upper-casing matters
        // because Integer.toHexString yields lower-case letters, while the constant names use
        // upper case.
        return Integer.toHexString(ceNo).toUpperCase() + String.valueOf(cmNo)
                + String.valueOf(caNo) + String.valueOf(portNo);
    }

    public static PortID valueOf(int cmNo, int portNo) {
        // The parts are joined with no separator, so each must be a single digit for the positions
        // to line up. valueOf(1, 2) looks up "12", PORT_12, but valueOf(1, 12) looks up "112" and
        // resolves to the three-part PORT_112 rather than failing. A negative part puts a "-" in
        // the string and finds no constant.
        return valueOfID(String.valueOf(cmNo) + String.valueOf(portNo));
    }

    public static PortID valueOf(int cmNo, int caNo, int portNo) {
        // Same concatenation rule as the two-part form; valueOf(0, 2, 3) looks up "023", PORT_023.
        return valueOfID(String.valueOf(cmNo) + String.valueOf(caNo) + String.valueOf(portNo));
    }

    public static PortID valueOf(int ceNo, int cmNo, int caNo, int portNo) {
        // Shares toPortId with the four-argument constructor, so the lookup string is built
        // exactly like each constant's _val. A ceNo of 16 or more becomes two hex digits and finds
        // no constant.
        return valueOfID(toPortId(ceNo, cmNo, caNo, portNo));
    }

    public static PortID valueOfID(String id) {
        // Resolves through the enum's implicit valueOf(String). This holds only while "PORT_" +
        // value() equals the constant name, which makes valueOfID(p.value()) return p.
        // Upper-casing lets "a012" match PORT_A012. An ID with no constant throws
        // IllegalArgumentException, and a null id throws NullPointerException.
        return valueOf("PORT_" + id.toUpperCase());
    }

    public int getCeNo() {
        return _ceNo;
    }

    public int getCmNo() {
        return _cmNo;
    }

    public int getCaNo() {
        return _caNo;
    }

    public boolean isInvalidCE() {
        // True for the two- and three-part forms, where getCeNo returns -1 rather than a real
        // number.
        return _ceNo == -1;
    }

    public boolean isInvalidCA() {
        // True only for the two-part form, where getCaNo returns -1.
        return _caNo == -1;
    }

    public int getPortNo() {
        return _portNo;
    }

    public PortID setPortNo(int portNo) {
        // The CA check must come first. A two-part ID has both CE and CA at -1, so testing CE
        // first would send it down the three-part branch and keep two characters, the port digit
        // included. The kept prefix is 1, 2 or 3 characters for two-, three- and four-part IDs,
        // which is everything before the last digit.
        if (isInvalidCA()) {
            // Example: PORT_13.setPortNo(0) keeps "1" and yields PORT_10. The constant itself
            // never changes; a different constant is returned. A portNo from 4 to 9 builds a
            // string with no constant, and the lookup throws IllegalArgumentException. A portNo of
            // two or more digits lengthens the string and can resolve to a constant of another
            // form, e.g. PORT_13.setPortNo(12) looks up "112".
            return valueOfID(_val.substring(0, 1) + String.valueOf(portNo));
        }
        if (isInvalidCE()) {
            // Three-part form keeps the CM and CA digits, e.g. PORT_121.setPortNo(3) gives
            // PORT_123.
            return valueOfID(_val.substring(0, 2) + String.valueOf(portNo));
        }
        // Four-part form keeps the CE hex digit plus the CM and CA digits, e.g.
        // PORT_A012.setPortNo(3) gives PORT_A013.
        return valueOfID(_val.substring(0, 3) + String.valueOf(portNo));
    }

    public String value() {
        return _val;
    }

    public PortID increment() {
        // This relies on declaration order, so the successor can belong to another form. PORT_13
        // is followed by PORT_000, PORT_733 by PORT_0000, and PORT_0133 by PORT_1000, since the
        // four-part CM runs only 0–1. Reordering or inserting constants changes the results here.
        int index = this.ordinal() + 1;
        PortID[] ids = PortID.values();
        if (ids.length > index) {
            return ids[index];
        }
        // Only the last constant, PORT_B133, has no successor and gets null here, so a loop driven
        // by increment has to stop on null.
        return null;
    }

    @Override
    public String toString() {
        // Returns the bare ID, not the constant name, so toString output cannot go to the enum's
        // valueOf(String); valueOfID makes that round trip.
        return value();
    }

    /**
     * Compares by identity, which is exact for enum constants. An empty array gives false, null
     * elements never match, and a null array throws NullPointerException.
     */
    public boolean matches(PortID[] candidates) {
        for (PortID candidate : candidates) {
            if (this == candidate) {
                return true;
            }
        }
        return false;
    }
}
