/*
 * Classifies and prices licences from a decoded licence string. LicenseCodec turns a name and code
 * pair into that string, which starts with the trial marker "Shareware" followed by a start date,
 * or with an edition tag followed by "v" and a version. Most public methods decode the pair first.
 * They then classify the string through isSharewareKey and getEditionCode, and from that derive
 * labels, property limits, trial dates, upgrade prices and purchase decisions. isWhitelisted lets
 * fixed names and codes skip decoding in the callers that check it first. queryLicenseServer
 * reports usage over HTTP. The class keeps no mutable state.
 */
package com.selnovik;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every member is static, so callers use the class without an instance.
 */
public class LicenseEditionManager {
  // Edition codes
  public static final int NO_EDITION = -1;

  public static final int TRIAL_CODE = 0;

  public static final int DESKTOP_CODE = 1;

  /**
   * LICENSED_CODE evaluates to 1 + 1 = 2, and SOHO_CODE below evaluates to 3. The edition switches
   * also use PRO_LEVEL (4) and ENTERPRISE_LEVEL (5) as edition codes. The codes and levels must
   * therefore keep these matching values.
   */
  public static final int LICENSED_CODE = DESKTOP_CODE + DESKTOP_CODE;

  public static final int SOHO_CODE = LICENSED_CODE + DESKTOP_CODE;

  public static final int NO_LEVEL = -1;

  public static final int TRIAL_LEVEL = 0;

  public static final int DESKTOP_LEVEL = 1;

  public static final int LICENSED_LEVEL = 2;

  public static final int SOHO_LEVEL = 3;

  public static final int PRO_LEVEL = 4;

  public static final int ENTERPRISE_LEVEL = 5;

  public static final int ENTERPRISE_LIMIT = 5;

  public static final int DESKTOP_LIMIT = DESKTOP_LEVEL;

  /**
   * Evaluates to 1 + 1 = 2. This is the limit getPropertyLimit returns for SOHO.
   */
  public static final int SOHO_LIMIT = DESKTOP_LEVEL + DESKTOP_LEVEL;

  /**
   * Evaluates to 10, the same value getPropertyLimit returns as a literal for Pro.
   */
  public static final int PRO_LIMIT = DESKTOP_LEVEL * 10;

  public static final int UNLIMITED_LIMIT = Integer.MAX_VALUE;

  private static Logger LOGGER = LoggerFactory.getLogger(LicenseEditionManager.class);

  /**
   * The three trial-date methods use the literal 30 rather than this constant. A different trial
   * length has to be changed in each of them.
   */
  private static final int TRIAL_DAYS = 30;

  /**
   * Serves as the codec key in buildTrialKey. queryLicenseServer also compares the user against
   * this same text before it sends a licence id.
   */
  public static final String TRIAL_LICENSE_TYPE = "trial";

  /**
   * The trial checks throughout the class use the literal "Shareware", which has the same text as
   * this prefix.
   */
  private static final String SHAREWARE_PREFIX = "Shareware";

  /**
   * A decoded licence starts with one of these five tags. getEditionCode maps both LICENSED_TAG
   * and DESKTOP_TAG to LICENSED_CODE.
   */
  private static final String LICENSED_TAG = "~licensed~";

  private static final String DESKTOP_TAG = "~desktop~";

  private static final String SOHO_TAG = "~soho~";

  private static final String PRO_TAG = "~pro~";

  private static final String ENTERPRISE_TAG = "~enterprise~";

  private static final String TRIAL_LABEL = "30-Day Free Trial";

  private static final String DESKTOP_LABEL = "Desktop";

  private static final String SOHO_LABEL = "SOHO";

  private static final String PRO_LABEL = "Pro";

  private static final String ENTERPRISE_LABEL = "Enterprise";

  /**
   * Two-digit month and day with a four-digit year. Text after the trial marker in any other shape
   * fails to parse, and the trial-date methods turn that failure into LicenseException.
   */
  private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("MM/dd/yyyy");

  /**
   * isListedKey loops over these entries with the text that follows the first 15 characters of a
   * decoded string.
   */
  private static final String[] SHAREWARE_KEYS = {"1pt5jdoe135",
     "0janeroe0698", "1-j116", "1439049samplecorp504", "5550100123",
     "1434chicago141", "4sample.example706", "147mainave850", "147mainave59",
     "1superior580", "4geese100", "142bar168"};

  /**
   * isWhitelisted matches KEY_GROUP_A through KEY_GROUP_F exactly and case-sensitively against the
   * raw licence code. Repeated entries within a group change nothing about the result.
   */
  private static final String[] KEY_GROUP_A = {
     "x3MhjH7I7pk=eoPdjpIaQuDfF7ysgz/Fg+tHrkVPP4V7",
     "9smYFQ4XZdQ4htqtKNR6bLBCJiwty7j9cC8sXm9uZ9g="};

  private static final String[] KEY_GROUP_B = {
     "x3MhjH7I7pk=S2KNtrvKRrNORBiS+3xnOw=="};

  private static final String[] KEY_GROUP_C = {
     "7XrJM-YhI3U-9Dv1i-FMwnI-uHETr-1LJK5-BCs54-T65eQ-skuL6-YhTe5-dS592-L7CsT-rCqQr-PqKcK-vJKxL-PMQtI-5LaKL-DsQrs-%",
     "7XrJM-YhI3U-9Dv1i-FMcPA-ukfMK-97De1-mCKji-MK9aR-N9LDs-xQCtf-vDLcQ-CN95U-b93D7-CiCsk-gT6$%",
     "7XrJM-YhI3U-9Dv1i-FKKxC-JHoPL-1DId5-nLI%E-T2kgE-6YNGc-chU7Q-RQ4gZ-QJ9IS-N17KM-HDEJc-NKu$%"};

  private static final String[] KEY_GROUP_D = {
     "x3MhjH7I7pk=DibvIwwOR5dqR0Lw9EBvOJYKD9yIPM56RFsvzRwvDvMU93/gKVVyAw==",
     "7XrJM-YhI3U-9Dv1i-FMKiT-NU7EK-jnQ5H-YIs5N-JKUuG-cHpH4-xRUL5-fILUs-Pv13Q-MQsDM-joJcU-PJNT%",
     "7XrJM-YhI3U-9Dv1i-FMpqQ-MQ8S5-YHQdc-JRuLb-MbptI-Z%KJu-%BLKx-BJLU9-Tu5hR-K%FUv-UbJcD-oT4s%",
     "x3MhjH7I7pk=7FFSYPa7iYQ85uGUOh76o4g8QV5zUgkq"};

  private static final String[] KEY_GROUP_E = {
     "7XrJM-YhI3U-9Dv1i-FMt3B-sUJQM-GiV4k-3CN53-Db%gH-rQxDs-%hKdc-fQbp7-KtfiV-78sAu-pcCL1-nLc4%",
     "7XrJM-YhI3U-9Dv1i-FIkwT-3cqLb-gsHsC-nTsct-Iv5eA-uD8Ct-UxJb5-ZHdxK-CdbsT-vLNEL-GpKN0-wHsK%"};

  private static final String[] KEY_GROUP_F = {
     "7XrJM-YhI3U-9Dv1i-FKtnT-J91TL-1KH49-sRZ$x-HrUfP-KU8EN-HhTtc-bGd%a-DZkyR-JD4Ha-PrC48-sVMj%",
     "7XrJM-YhI3U-9Dv1i-FJ8vH-d%fQe-5kRdC-uK5c6-PKxFE-6LCLd-U1R6U-8CNLF-VJYNQ-J9nE4-LYRKx-rCr0%",
     "7XrJM-YhI3U-9Dv1i-FJLQC-JL8Me-9LArD-fUJ8s-QsDiM-74oBr-cDJe1-1Sa1L-Gukr",
     "7XrJM-YhI3U-9Dv1i-FMxCS-uYdS3-caDK9-EUJYJ-QuLEI-51hC7-ccAuD-qHaYf-Qcg6",
     "7XrJM-YhI3U-9Dv1i-FMU6K-MgjK6-$oEMU-cQ65e-M71iK-McpDb-sxKND-pKrcb-L4pkS-6frT4-%PS7Y-AK7T%",
     "7XrJM-YhI3U-9Dv1i-FJ94D-L18K7-D5HLQ-kTtTp-R7c6V-aDIIv-QAQb9-tHdYt-Kc1mT-vGvJ4-tfM4Y-mD7C%",
     "7XrJM-YhI3U-9Dv1i-FJ9ZM-d%2Jd-GrLdD-PL7Lv-LstiH-5QnE7-HLGbQ-2Ldps-K5YqP-cboEK-DcEJG-qKd$%",
     "7XrJM-YhI3U-9Dv1i-FN5PU-t57Gc-Y2CrY-gK7LF-QvYCU-bQPT6-cpD4k-AM6QQ-DMxLK-MYgLd-4qJvQ-MGdj%",
     "7XrJM-YhI3U-9Dv1i-FM$qQ-7UERc-5tI6x-6M6gq-T7HjS-LTrGM-XwQbp-HVaUF-TcQm",
     "7XrJM-YhI3U-9Dv1i-FLXqK-skZU3-QPQbk-pL5fn-HbYYS-dwnQb-9BGsk-GPtHN-Tt11Q-bUrKv-L7Krb-sRuT%",
     "7XrJM-YhI3U-9Dv1i-FKLvJ-6soLr-HrSaY-rGbPv-SuwwD-3KoTK-GxTcD-5JaYb-L6tuJ-rH9Q3-UFJbY-sUMT%",
     "7XrJM-YhI3U-9Dv1i-FK52R-KQgIu-LnIMx-LV6Yp-RrKtS-4gCL7-gPPu5-gVK%L-U3L7R-51mHa-D9Ksk-kJb4%",
     "7XrJM-YhI3U-9Dv1i-FLDCK-dDAL6-DiC3X-sCN93-Q4GtJ-4U6Bu-cnTsD-cR3Dd-UupuC-aY1PM-HgDM5-GH6T%",
     "7XrJM-YhI3U-9Dv1i-FKLvU-LCuBv-1eJ2%-8E5c6-IK4xT-vUqHu-LYMJU-9V6%I-GJboD-NHxPb-oqRcP-oIJX%",
     "7XrJM-YhI3U-9Dv1i-FMgNL-2jtSJ-coT4D-pUecn-GKU9V-KQyVd-4qH6D-gMI%9-L754L-JYIPt-Q9PtL-FR3X%",
     "7XrJM-YhI3U-9Dv1i-FKgFP-eU2JM-t9JcL-iMMc4-GrXqT-aHEKq-kRLJQ-PK7Gv-DvQKE-75mRK-8rRsc-MQ6j%",
     "7XrJM-YhI3U-9Dv1i-FJXsB-sYqIK-x8R3U-yK6%b-U3L7H-sYaRq-keJ6H-5EI%K-RbtRC-5L4Cv-g6H7Y-KKJUe-DrQPV-7DuI3-H6Qrs-%",
     "7XrJM-YhI3U-9Dv1i-FL1HV-JD5Ic-8qTM5-NSbLg-DJYqU-Kc2Ku-p6T7Q-PDu%A-Dv1fJ-JUPMc-CuLux-ZGc4%",
     "7XrJM-YhI3U-9Dv1i-FLQ2L-MTuCc-1LAus-xAscm-Ss9mK-e0pTv-CxC6c-bDcHu-K7XiL-4HPJ4-GpHrL-fSbb%",
     "7XrJM-YhI3U-9Dv1i-FJXsB-sYqIK-x8R3U-yK6%b-U3L7H-sYaRq-keJ6H-5EI%K-RbtRC-5L4Cv-g6H7Y-KKJUe-DrQPV-7DuI3-H6Qrs-%",
     "7XrJM-YhI3U-9Dv1i-FKgFP-eU2JM-t9JcL-iMMc4-GrXqT-aHEKq-kRLJQ-PK7Gv-DvQKE-75mRK-8rRsc-MQ6j%",
     "7XrJM-YhI3U-9Dv1i-FKQtI-M56Mc-CnGbk-xIcLR-PbQfJ-MbiLr-LCLJc-1I6$s-Ar9mL-MpbLM-DQINH-9H3G%",
     "7XrJM-YhI3U-9Dv1i-FMgNL-2jtSJ-coT4D-pUecn-GKU9V-KQyVd-4qH6D-gMI%9-L754L-JYIPt-Q9PtL-FR3X%",
     "7XrJM-YhI3U-9Dv1i-FLQ2L-MTuCc-1LAus-xAscm-Ss9mK-e0pTv-CxC6c-bDcHu-K7XiL-4HPJ4-GpHrL-fSbb%",
     "7XrJM-YhI3U-9Dv1i-FKgFP-eU2JM-t9JcL-iMMc4-GrXqT-aHEKq-kRLJQ-PK7Gv-DvQKE-75mRK-8rRsc-MQ6j%",
     "7XrJM-YhI3U-9Dv1i-FJXsB-sYqIK-x8R3U-yK6%b-U3L7H-sYaRq-keJ6H-5EI%K-RbtRC-5L4Cv-g6H7Y-KKJUe-DrQPV-7DuI3-H6Qrs-%",
     "7XrJM-YhI3U-9Dv1i-FMgNL-2jtSJ-coT4D-pUecn-GKU9V-KQyVd-4qH6D-gMI%9-L754L-JYIPt-Q9PtL-FR3X%",
     "7XrJM-YhI3U-9Dv1i-FKQDE-7LQLL-HHVdt-cStYK-RK%PL-NUPM6-kdK4g-BHc9b-INLcJ-ML1Tr-LsTNQ-fAtK%",
     "7XrJM-YhI3U-9Dv1i-FMUoC-KQsDJ-9NMLP-nIrHA-EMorK-5YwUK-Q3Gbc-wQ7HM-M6%hV-ccnPL-QALt1-wTvC%",
     "7XrJM-YhI3U-9Dv1i-FL5rJ-MpHIt-TsBsg-5EI%q-IbQJG-v5tBt-ULL7L-iGdbn-CJ91K-vCtSK-p8Crc-dVb4%",
     "7XrJM-YhI3U-9Dv1i-FLDCK-dDAL6-DiC3X-sCN93-Q4GtJ-4U6Bu-cnTsD-cR3Dd-UupuC-aY1PM-HgDM5-GH6T%",
     "7XrJM-YhI3U-9Dv1i-FK52R-KQgIu-LnIMx-LV6Yp-RrKtS-4gCL7-gPPu5-gVK%L-U3L7R-51mHa-D9Ksk-kJb4%",
     "7XrJM-YhI3U-9Dv1i-FKLvJ-6soLr-HrSaY-rGbPv-SuwwD-3KoTK-GxTcD-5JaYb-L6tuJ-rH9Q3-UFJbY-sUMT%",
     "7XrJM-YhI3U-9Dv1i-FNUyI-KDNQ7-LgPJQ-KJsQD-PM8pP-I%JVN-DLUJc-AMbDD-CJ1FT-4x9KK-ouGN0-tVbs%",
     "7XrJM-YhI3U-9Dv1i-FM$qQ-7UERc-5tI6x-6M6gq-T7HjS-LTrGM-XwQbp-HVaUF-TcQm",
     "7XrJM-YhI3U-9Dv1i-FLLDP-NDtCd-tiJsc-kArXt-GN5oQ-MQrRN-DuL6D-PS4Gn-LupES-eCvBt-QmVcK-vKc4%",
     "7XrJM-YhI3U-9Dv1i-FKLvU-LCuBv-1eJ2%-8E5c6-IK4xT-vUqHu-LYMJU-9V6%I-GJboD-NHxPb-oqRcP-oIJX%",
     "7XrJM-YhI3U-9Dv1i-FJ9ZM-d%2Jd-GrLdD-PL7Lv-LstiH-5QnE7-HLGbQ-2Ldps-K5YqP-cboEK-DcEJG-qKd$%",
     "7XrJM-YhI3U-9Dv1i-FMtRR-uopJM-cGT71-MPNgC-T49YQ-5gLGN-HMJuD-3LN9k-VLHrE-L5AT7-8xRtc-FCeT%",
     "7XrJM-YhI3U-9Dv1i-FN9tJ-69kPs-ghVNg-4RsUr-HupuI-MLjAt-QrAtg-ITL17-L4x3K-LHgC5-1HGK9-8J5b%",
     "7XrJM-YhI3U-9Dv1i-FKUJD-rHbH3-HJHNU-tHKGp-Hbk5D-4gpI4-%1Ubw-oJJUr-L69MM-4xoMK-kaUt1-gJ4K%",
     "7XrJM-YhI3U-9Dv1i-FK5KH-cYICt-9pINg-qRbsr-LrUjV-7UvDb-UiPb%-GC5bi-Lefw",
     "7XrJM-YhI3U-9Dv1i-FK5FC-aDiAr-c9I2k-GM55Z-U75hS-50rQt-LpBrH-oQsCs-QMtKC-NLJRN-UuRsk-7QeC%",
     "7XrJM-YhI3U-9Dv1i-FLHfP-vcmU4-LJJ31-iDJ9g-Ubx9P-J1hS6-HyDec-KS34w-UMx6E-MjpLK-8vQrD-4VaG%",
     "7XrJM-YhI3U-9Dv1i-FJ13T-tgyEL-gEE4Y-JAqkd-K51gH-cYLUq-$nSaP-xGvTq-As9fA-uwvJ3-UrRJ9-DVaX%",
     "7XrJM-YhI3U-9Dv1i-FJ5QK-L1hMM-t8V6D-2McDd-S6YgG-s$rAs-k8UdY-BGr1h-VN9bI-5UtR4-9wD4j-vKJG%",
     "7XrJM-YhI3U-9Dv1i-FJYoP-MCqQs-siC65-aVaU7-MK%tJ-7UIPa-HHLr1-GC6QB-AsGxH-KQ2T5-5bDt5-4Ps4%",
     "7XrJM-YhI3U-9Dv1i-FMpgR-7fqUu-Q8Rd%-BPecw-LLHdR-4HkUa-c2LLH-IK45L-TMQaS-JLaIu-t7J65-QGNYA-QLgMU-M9FHc-UjGJs-%",
     "7XrJM-YhI3U-9Dv1i-FNH4K-6DBD6-cMVdp-iBuLR-EMgmR-t4wMM-LvVa1-KTdkv-QLDFD-6HyHL-0tSuc-RH4b%",
     "7XrJM-YhI3U-9Dv1i-FKYMQ-Z%RPN-YhQrQ-5RMQe-KZkfS-4fpMa-LqSbp-cQdkM-R7Yu",
     "7XrJM-YhI3U-9Dv1i-FNLYR-r9nUs-fpPKQ-aJK99-PuUIM-4UCId-kbQsb-sM55E-SL1hT-tgsI4-9RPeU-QVI%M-M64wU-rUyHK-5MUrs-%",
     "7XrJM-YhI3U-9Dv1i-FNHFP-bLcCZ-kAGN1-YH58u-SsH1S-bk1Lb-YJSb%-ZD7To-UKYsT-4PqVM-k7KcU-mSMT%",
     "7XrJM-YhI3U-9Dv1i-FKY1L-aLCJv-UcGJQ-eJskR-KNc3P-btmHq-kAQtT-nK6jt-Iqkk",
     "7XrJM-YhI3U-9Dv1i-FKg1V-McgKa-QaKJc-rE51j-StHcJ-MbiIK-trU6L-vHcHy-BsxqT-tLmGN-58J69-RUMC%",
     "7XrJM-YhI3U-9Dv1i-FM9oI-dHeGu-9HHN1-FJbg1-PJ9tD-MgxSb-gEHq%-eQc5N-Hv5dP-sL8Qd-TwHd9-eMbK%",
     "7XrJM-YhI3U-9Dv1i-FMgfG-dLHQK-UuVd%-IR7UQ-DLgqV-ZkKSs-UCRdY-RUeQQ-VKgwQ-3YgQK-TqRb5-PIMC%",
     "7XrJM-YhI3U-9Dv1i-FKg1V-McgKa-QaKJc-rE51j-StHcJ-MbiIK-trU6L-vHcHy-BsxqT-tLmGN-58J69-RUMC%",
     "7XrJM-YhI3U-9Dv1i-FM9oI-dHeGu-9HHN1-FJbg1-PJ9tD-MgxSb-gEHq%-eQc5N-Hv5dP-sL8Qd-TwHd9-eMbK%",
     "7XrJM-YhI3U-9Dv1i-FMLrC-7UbIa-PsPq%-4JaUm-J3DwB-tDDGr-DyR6H-pRcLf-GKHdD-e19RJ-5hUKH-pD4b%",
     "7XrJM-YhI3U-9Dv1i-FLgEC-cL4H7-0xKe9-2C7cs-Ir1oS-eg7Lb-xxSuD-PQ7Kp-Us%aU-NLDLu-x4JZk-HReQ5-DcQQL-qkfHt-caUrs-%",
     "7XrJM-YhI3U-9Dv1i-FN1AU-a8wQM-UAHKD-xJ4DB-Uc1IJ-c0nR6-brGJ5-YINQA-Br94B-stpQt-U6T4t-DQvC%",
     "7XrJM-YhI3U-9Dv1i-FKkFE-NYoDK-5rC4D-IVKka-CbHbH-btmVd-%oTcH-gVNXr-UNLdD-aYZAt-HRU6H-sKuT%",
     "7XrJM-YhI3U-9Dv1i-FLPrR-MDgKJ-HGPNg-NHcft-Dc9cS-cg1V3-5NEMt-rPaL6-Q7KpM-d5yJc-foDKL-eTcb%",
     "7XrJM-YhI3U-9Dv1i-FMPxJ-r1iEK-bwENQ-EVaHw-ItfnT-cc3EL-14Trc-GDaUy-McGpR-LD4Dv-cfD3Y-NVL4%",
     "7XrJM-YhI3U-9Dv1i-FK5QG-d%kSt-DrDaH-3EJHY-CbspU-J5xKu-xPT48-rGNHA-Bt5pU-qjtBt-YERMj-tDJG%",
     "7XrJM-YhI3U-9Dv1i-FJUmT-sUYQu-%1D2%-AUsH4-K758L-vDoUZ-%6ILY-MUdDx-R6ccT-bGqLt-4sUdw-tGK4%",
     "7XrJM-YhI3U-9Dv1i-FNYwK-t8qM4-%jVb9-sS3DR-DNDiP-uwrPM-QAL6H-BEM5Q-MdghI-bL3Gt-H6TMc-PPrDe-T5QEQ-v4nGt-GuUrs-%",
     "7XrJM-YhI3U-9Dv1i-FKsiS-rUKAu-9jC6p-jBvUy-QaHmS-M5hR4-kET2%-KGucv-IdxxG-eGtQN-LjSKg-sKMj%",
     "7XrJM-YhI3U-9Dv1i-FM9cH-cgkR3-5rSM5-hSdLM-La9GM-LQJRs-%eIL1-aUdGv-Ku%mD-L4rBr-YAJa1-RAvC%",
     "7XrJM-YhI3U-9Dv1i-FJ9nM-dPsL5-U3S5D-xQI%3-QKxML-4%uK5-gID59-qVcUA-MLGvH-bbnD7-1FTKg-ZRKb%"};

  @SneakyThrows
  private static String validateLicense(String paramString) {
    try {
      if (isSharewareKey(paramString)) {
        return "Shareware";
      }

      return extractLicenseCode(paramString);
    } catch (Exception localException) {
      LOGGER.error(localException.getMessage(), localException);
      throw new LicenseException(
         "Error validating license. Please contact tech support.");
    }
  }

  /**
   * Turns an edition code into its display label, with LICENSED_CODE and DESKTOP_CODE sharing
   * "Desktop Edition". NO_EDITION or any other unmatched value throws LicenseException.
   */
  private static String getEditionName(int paramInt) throws LicenseException {
    switch (paramInt) {
      case TRIAL_CODE:
        return TRIAL_LABEL;
      case LICENSED_CODE:
      case DESKTOP_CODE:
        return DESKTOP_LABEL + " Edition";
      case SOHO_CODE:
        return SOHO_LABEL + " Edition";
      case PRO_LEVEL:
        return PRO_LABEL + " Edition";
      case ENTERPRISE_LEVEL:
        return ENTERPRISE_LABEL + " Edition";
    }
    throw new LicenseException("0802130506pm - Invalid License edition");
  }

  /**
   * Tests for a trial first, so a string that starts with "Shareware" or with no tag gives
   * TRIAL_CODE. A tagged string gives its edition, e.g. "~soho~v11.0user" gives SOHO_CODE (3). An
   * empty or null string throws from isSharewareKey.
   */
  private static int getEditionCode(String paramString) {
    if (isSharewareKey(paramString)) {
      return TRIAL_CODE;
    }

    if ((paramString.startsWith(LICENSED_TAG))
       || (paramString.startsWith(DESKTOP_TAG))) {
      return LICENSED_CODE;
    }

    if (paramString.startsWith(SOHO_TAG)) {
      return SOHO_CODE;
    }

    if (paramString.startsWith(PRO_TAG)) {
      return PRO_LEVEL;
    }

    if (paramString.startsWith(ENTERPRISE_TAG)) {
      return ENTERPRISE_LEVEL;
    }

    return NO_EDITION;
  }

  /**
   * Returns the matching tag itself so that extractLicenseCode can measure its length. A trial
   * string gives "Shareware" instead.
   */
  private static String getLicenseTag(String paramString) {
    if (isSharewareKey(paramString)) {
      return "Shareware";
    }

    if (paramString.startsWith(LICENSED_TAG)) {
      return LICENSED_TAG;
    }

    if (paramString.startsWith(DESKTOP_TAG)) {
      return DESKTOP_TAG;
    }

    if (paramString.startsWith(SOHO_TAG)) {
      return SOHO_TAG;
    }

    if (paramString.startsWith(PRO_TAG)) {
      return PRO_TAG;
    }

    if (paramString.startsWith(ENTERPRISE_TAG)) {
      return ENTERPRISE_TAG;
    }

    return null;
  }

  /**
   * Inverse of getEditionCode, used by encodeLicense. Both desktop codes map to DESKTOP_TAG, and
   * any code not listed yields null.
   */
  private static String getTagForEdition(int paramInt) {
    switch (paramInt) {
      case TRIAL_CODE:
        return "Shareware";
      case LICENSED_CODE:
      case DESKTOP_CODE:
        return DESKTOP_TAG;
      case SOHO_CODE:
        return SOHO_TAG;
      case PRO_LEVEL:
        return PRO_TAG;
      case ENTERPRISE_LEVEL:
        return ENTERPRISE_TAG;
    }
    return null;
  }

  // Reads the version number that follows the edition tag
  private static String extractLicenseCode(String paramString) {
    // Takes four characters at offsets 11 to 14, which are computed from the length of
    // LICENSED_TAG.
    if (isListedKey(paramString)) {
      return paramString.substring(LICENSED_TAG.length() + DESKTOP_LEVEL,
         LICENSED_TAG.length() + 5);
    }

    // The tag length locates the version. For "~soho~v11.0user" the tag is 6 characters long, so
    // characters 7 to 11 ("11.0u") are taken, skipping the "v" at 6. A string shorter than the tag
    // plus 6 characters throws StringIndexOutOfBoundsException.
    String str1 = getLicenseTag(paramString);
    if (str1 == null) {
      throw new LicenseKeyException(
         "0702120217am - Please contact PropertyDesk Support");
    }

    String str2 = paramString.substring(str1.length() + DESKTOP_LEVEL,
       str1.length() + 5 + DESKTOP_LEVEL);

    // A trailing letter is dropped, so "11.0u" becomes "11.0". Only one character is removed, so a
    // version shorter than four characters keeps part of the name.
    if (StringUtils.isAlpha(str2.substring(str2.length() - DESKTOP_LEVEL))) {
      return str2.substring(0, str2.length() - DESKTOP_LEVEL);
    }

    return str2;
  }

  /**
   * Returns false unless getEditionCode gives DESKTOP_CODE (1). Otherwise it drops the first
   * LICENSED_TAG.length() + 5 = 15 characters and loops over SHAREWARE_KEYS with the remainder.
   */
  private static boolean isListedKey(String paramString) {
    if (getEditionCode(paramString) != DESKTOP_CODE) {
      return false;
    }

    paramString = paramString.substring(LICENSED_TAG.length() + 5);
    int i = 0;
    for (int j = 0; j < SHAREWARE_KEYS.length; j++) {
      if (SHAREWARE_KEYS.equals(paramString)) {
        i = 1;
        break;
      }
    }

    return i != 0;
  }

  /**
   * Formats with exactly two decimals, e.g. 12.3 becomes "12.30", using DecimalFormat's default
   * half-even rounding. The decimal separator comes from the default locale.
   */
  private static String formatPrice(double paramDouble) {
    return new DecimalFormat("0.00").format(paramDouble);
  }

  /**
   * Parses the text as a double and adds the amount, e.g. "11.00" plus 0.11 gives "11.11". Text
   * that is not numeric throws NumberFormatException.
   */
  private static String addToPrice(String paramString, double paramDouble) {
    return formatPrice(Double.parseDouble(paramString) + paramDouble);
  }

  /**
   * True when the licence version plus 1 is greater than the required version. Against "11.05",
   * version "10.5" gives 11.5, so true, and version "10.0" gives 11.0, so false. A trial string
   * returns "Shareware", which fails to parse, and every failure ends in LicenseException.
   */
  @SneakyThrows
  private static boolean isVersionSupported(String paramString1,
     String paramString2) {
    try {
      double d = Double.parseDouble(validateLicense(paramString1)) + DESKTOP_LEVEL;

      return d > Double.parseDouble(paramString2);
    } catch (Exception localException) {
      LOGGER.error(localException.getMessage(), localException);
    }
    throw new LicenseException(
       "Error validating license. Please contact tech support.");
  }

  /**
   * Both checks parse the same start date, so a corrupt date throws LicenseException rather than
   * returning false.
   */
  private static boolean isTrialActive(String paramString) {
    return !isTrialExpired(paramString) && !isTrialExpiringSoon(paramString);
  }

  /**
   * Sums the char values of the trimmed text, e.g. "AB" gives 65 + 66 = 131. Null throws
   * NullPointerException, and a very long text wraps around int overflow silently.
   */
  public static int computeChecksum(String paramString) {
    int i = 0;
    for (int j = 0; j < paramString.trim().length(); j++) {
      i += paramString.trim().charAt(j);
    }
    return i;
  }

  /**
   * Uses exact, case-sensitive equality. A null paramString equals no entry and gives false, while
   * a null array throws NullPointerException.
   */
  private static boolean containsEntry(String paramString,
     String[] paramArrayOfString) {
    boolean bool = false;
    for (int i = 0; i < paramArrayOfString.length; i++) {
      if (paramArrayOfString[i].equals(paramString)) {
        bool = true;
        break;
      }
    }
    return bool;
  }

  /**
   * isInKeyGroupA through isInKeyGroupF each test one fixed list through containsEntry.
   */
  private static boolean isInKeyGroupA(String paramString) {
    return containsEntry(paramString, KEY_GROUP_A);
  }

  private static boolean isInKeyGroupB(String paramString) {
    return containsEntry(paramString, KEY_GROUP_B);
  }

  private static boolean isInKeyGroupC(String paramString) {
    return containsEntry(paramString, KEY_GROUP_C);
  }

  private static boolean isInKeyGroupD(String paramString) {
    return containsEntry(paramString, KEY_GROUP_D);
  }

  private static boolean isInKeyGroupE(String paramString) {
    return containsEntry(paramString, KEY_GROUP_E);
  }

  private static boolean isInKeyGroupF(String paramString) {
    return containsEntry(paramString, KEY_GROUP_F);
  }

  /**
   * Passes both arguments to LicenseCodec.decode in the same order, so its errors reach callers
   * unchanged.
   */
  private static String decodeLicense(String paramString1, String paramString2) {
    return LicenseCodec.decode(paramString1, paramString2);
  }

  // Anything without a known edition tag counts as shareware
  @SneakyThrows
  private static boolean isSharewareKey(String paramString) {
    // Empty or null input throws instead of being classified. The callers that decode first
    // therefore fail here on an empty decoded string.
    if (StringUtils.isEmpty(paramString)) {
      throw new LicenseException(
         "Error validating license. Please contact tech support.");
    }

    if (paramString.startsWith("Shareware")) {
      return true;
    }

    if (paramString.startsWith(LICENSED_TAG)) {
      return false;
    }

    if (paramString.startsWith(DESKTOP_TAG)) {
      return false;
    }

    if (paramString.startsWith(SOHO_TAG)) {
      return false;
    }

    if (paramString.startsWith(PRO_TAG)) {
      return false;
    }

    if (paramString.startsWith(ENTERPRISE_TAG)) {
      return false;
    }

    return true;
  }

  /**
   * When FeatureFlags.premiumUnlocked is set, any non-empty string counts as premium.
   * getEditionCode still runs first and throws on empty input. Otherwise SOHO (3), Pro (4) and
   * Enterprise (5) count as premium, while Desktop (2) and trial (0) do not.
   */
  private static boolean hasPremiumEdition(String paramString) {
    int i = getEditionCode(paramString);

    if (FeatureFlags.premiumUnlocked) {
      return true;
    }

    return (i == ENTERPRISE_LEVEL) || (i == PRO_LEVEL) || (i == SOHO_LEVEL);
  }

  /**
   * Removes the marker and parses the rest as the start date. The trial counts as expired once
   * today is after start plus 30 days. Day 30 itself still counts as running, and day 31 is
   * expired. Parse failures are logged and rethrown as LicenseException.
   */
  @SneakyThrows
  private static boolean isTrialExpired(String paramString) {
    try {
      String str = paramString;
      if (str.startsWith("Shareware")) {
        str = str.substring("Shareware".length());
      }

      LocalDate localLocalDate1 = DATE_FORMAT.parseLocalDate(str);
      LocalDate localLocalDate2 = localLocalDate1.plusDays(30);
      return LocalDate.now().isAfter(localLocalDate2);
    } catch (Exception localException) {
      LOGGER.error(localException.getMessage(), localException);
    }
    throw new LicenseException(
       "The Trial license is corrupted. Please contact tech support");
  }

  /**
   * True when today plus 31 days is still before start plus 30 days, which holds only for a start
   * date more than one day after today. For a start of today, the end (today + 30) is not after
   * today + 31, so the result is false.
   */
  @SneakyThrows
  private static boolean isTrialExpiringSoon(String paramString) {
    try {
      String str = paramString;
      if (str.startsWith("Shareware")) {
        str = str.substring("Shareware".length());
      }

      LocalDate localLocalDate1 = DATE_FORMAT.parseLocalDate(str);
      LocalDate localLocalDate2 = localLocalDate1.plusDays(30);
      LocalDate localLocalDate3 = LocalDate.now().plusDays(31);
      return localLocalDate3.isBefore(localLocalDate2);
    } catch (Exception localException) {
      LOGGER.error(localException.getMessage(), localException);
    }
    throw new LicenseException(
       "The Trial license is corrupted. Please contact tech support");
  }

  /**
   * True when the limit leaves room for one more property. With the SOHO limit of 2, one existing
   * property gives 2 >= 2, so true, while two existing properties give false.
   */
  public static boolean hasPropertyCapacity(String paramString1,
     String paramString2, int paramInt) {
    return getPropertyLimit(paramString1, paramString2) >= paramInt + DESKTOP_LEVEL;
  }

  /**
   * Trial allows 5, Desktop 1, SOHO 2, Pro 10 and Enterprise Integer.MAX_VALUE. Decode errors
   * propagate, and an unmatched code throws LicenseException with its error code.
   */
  @SneakyThrows
  public static int getPropertyLimit(String paramString1, String paramString2) {
    switch (getEditionCode(decodeLicense(paramString1, paramString2))) {
      case TRIAL_CODE:
        return 5;
      case LICENSED_CODE:
      case DESKTOP_CODE:
        return DESKTOP_LEVEL;
      case SOHO_CODE:
        return SOHO_LIMIT;
      case PRO_LEVEL:
        return 10;
      case ENTERPRISE_LEVEL:
        return UNLIMITED_LIMIT;
    }
    throw new LicenseException(
       "0802130437pm - Cannot validate license at this time. Please contact PropertyDesk Support with this error code");
  }

  /**
   * True for the "Shareware" marker and also for any decoded text that lacks an edition tag.
   */
  public static boolean isSharewareLicense(String paramString1,
     String paramString2) {
    return isSharewareKey(decodeLicense(paramString1, paramString2));
  }

  /**
   * Builds tag + "v" + paramString1 + paramString2 and encodes it keyed by paramString2. Edition 3
   * with "11.0" and "user" encodes "~soho~v11.0user". extractLicenseCode reads paramString1 back
   * from right after the "v".
   */
  public static String encodeLicense(String paramString1,
     String paramString2, int paramInt) {
    String str2 = getTagForEdition(paramInt);
    return LicenseCodec.encode(paramString2, str2 + "v" + paramString1 + paramString2);
  }

  /**
   * Derives a price from the version text. "11.00" ends in ".00", so 0.11 is added to give
   * "11.11". "11.05" gets 0.99 added to give "12.04". A trial's "Shareware" cannot be parsed, and
   * any failure becomes LicenseException.
   */
  @SneakyThrows
  public static String getUpgradePrice(String paramString1,
     String paramString2) {
    try {
      String str1 = decodeLicense(paramString1, paramString2);
      String str2 = validateLicense(str1);
      if (str2.endsWith(".00")) {
        return addToPrice(str2, 0.11D);
      }

      return addToPrice(str2, 0.99D);
    } catch (Exception localException) {
      LOGGER.error(localException.getMessage(), localException);
    }
    throw new LicenseException("Error parsing license information");
  }

  /**
   * Prints start plus 30 days, the last day isTrialExpired still accepts. Month names follow the
   * default locale.
   */
  @SneakyThrows
  public static String getTrialExpiryDate(String paramString1,
     String paramString2) {
    try {
      String str1 = decodeLicense(paramString1, paramString2);
      String str2 = str1;
      if (str2.startsWith("Shareware")) {
        str2 = str2.substring("Shareware".length());
      }

      LocalDate localLocalDate1 = DATE_FORMAT.parseLocalDate(str2);
      LocalDate localLocalDate2 = localLocalDate1.plusDays(30);
      return DateTimeFormat.forPattern("MMM d, yyyy").print(localLocalDate2);
    } catch (Exception localException) {
      LOGGER.error(localException.getMessage(), localException);
    }
    throw new LicenseException(
       "The trial license is corrupted. Please contact tech support");
  }

  public static String getTrialType() {
    return TRIAL_LICENSE_TYPE;
  }

  /**
   * The encoded text is "Shareware" followed by today's date in DATE_FORMAT, keyed by
   * TRIAL_LICENSE_TYPE. The trial-date methods parse this layout after removing the marker.
   */
  public static String buildTrialKey() {
    String str1 = "Shareware" + DATE_FORMAT.print(LocalDate.now());

    return LicenseCodec.encode(TRIAL_LICENSE_TYPE, str1);
  }

  /**
   * True for three fixed names, compared case-insensitively, or when paramString2 exactly matches
   * an entry in any key group. The name and the code are tested independently. requiresPurchase
   * and getEditionForKey return before decoding when this holds.
   */
  public static boolean isWhitelisted(String paramString1, String paramString2) {
    if ("Sandstorm".equalsIgnoreCase(paramString1)) {
      return true;
    }

    if ("Demo54243".equalsIgnoreCase(paramString1)) {
      return true;
    }

    if ("john.doe232".equalsIgnoreCase(paramString1)) {
      return true;
    }

    if (isInKeyGroupA(paramString2)) {
      return true;
    }
    if (isInKeyGroupD(paramString2)) {
      return true;
    }
    if (isInKeyGroupB(paramString2)) {
      return true;
    }
    if (isInKeyGroupC(paramString2)) {
      return true;
    }
    if (isInKeyGroupF(paramString2)) {
      return true;
    }
    if (isInKeyGroupE(paramString2)) {
      return true;
    }

    return false;
  }

  /**
   * The order of checks decides the result. A whitelisted pair returns false, and a trial returns
   * isTrialActive. Any other licence returns false when its version fails isVersionSupported
   * against "11.05"; otherwise the result is hasPremiumEdition. Decode and parse errors propagate.
   */
  public static boolean requiresPurchase(String paramString1,
     String paramString2) {
    if (isWhitelisted(paramString1, paramString2)) {
      return false;
    }

    String str = LicenseCodec.decode(paramString1, paramString2);

    if (isSharewareKey(str)) {
      return isTrialActive(str);
    }

    if (!isVersionSupported(str, "11.05")) {
      return false;
    }

    return hasPremiumEdition(str);
  }

  /**
   * Compares with LICENSED_CODE, the value getEditionCode gives for both desktop tags.
   */
  public static final boolean isDesktopLicense(String paramString1,
     String paramString2) {
    return getEditionCode(LicenseCodec.decode(paramString1, paramString2)) == LICENSED_CODE;
  }

  public static final boolean isEnterpriseLicense(String paramString1,
     String paramString2) {
    return getEditionCode(LicenseCodec.decode(paramString1, paramString2)) == ENTERPRISE_LEVEL;
  }

  /**
   * Returns -1 for a whitelisted pair, a trial or any exception, and exceptions are printed rather
   * than rethrown. Otherwise the edition code is returned once the version parses as a number,
   * e.g. "~pro~v11.0user" gives 4.
   */
  public static int getEditionForKey(String paramString1, String paramString2) {
    try {
      if (isWhitelisted(paramString1, paramString2)) {
        return -1;
      }

      String str1 = LicenseCodec.decode(paramString1, paramString2);
      if (isSharewareKey(str1)) {
        return -1;
      }
      if (StringUtils.isEmpty(str1)) {
        return -1;
      }

      String str2 = validateLicense(str1);

      // Fails for a malformed version number
      double d = Double.parseDouble(str2);

      return getEditionCode(str1);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    return -1;
  }

  /**
   * Only a ValidationException from decoding counts as invalid; other exceptions escape. A trial
   * is never invalid here. Any other licence is invalid when its version plus 1 does not exceed
   * 11.05, e.g. version "10.0".
   */
  public static boolean isLicenseInvalid(String paramString1,
     String paramString2) {
    String str;
    try {
      str = LicenseCodec.decode(paramString1, paramString2);
    } catch (ValidationException localValidationException) {
      return true;
    }

    if (isSharewareKey(str)) {
      return false;
    }

    return !isVersionSupported(str, "11.05");
  }

  /**
   * A decoding failure gives true and a trial gives false.
   */
  public static boolean isAmountWithinBudget(String paramString1,
     String paramString2, String paramString3) {
    String str1;
    try {
      str1 = LicenseCodec.decode(paramString2, paramString3);
    } catch (ValidationException localValidationException) {
      return true;
    }

    if (isSharewareKey(str1)) {
      return false;
    }

    String str2 = validateLicense(str1);

    double d1 = Double.parseDouble(str2);

    // Drops the last character of paramString1 and compares the rest with the licence version.
    // "11.05p" gives 11.05. Against version "10.5" the gap of 0.55 is below 1, so true; against
    // "10.0" the gap of 1.05 gives false.
    double d2 = Double.parseDouble(paramString1.substring(0,
       paramString1.length() - DESKTOP_LEVEL));

    return d2 - d1 < DESKTOP_LEVEL;
  }

  /**
   * Sends no licence id and -1 for both counts.
   */
  public static int getRemoteLicenseCode(String paramString1,
     String paramString2) {
    return queryLicenseServer(paramString1, paramString2, null, -1, -1);
  }

  /**
   * Formats the hardware address of the interface bound to the local host address as upper-case
   * hex pairs joined by "-", e.g. bytes 0x0A, 0x1B give "0A-1B". Any exception, including a null
   * interface or address, gives "INVALID".
   */
  private static String getMacAddress() {
    try {
      InetAddress localInetAddress = InetAddress.getLocalHost();

      NetworkInterface localNetworkInterface = NetworkInterface.getByInetAddress(localInetAddress);

      byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();

      StringBuilder localStringBuilder = new StringBuilder();
      for (int i = 0; i < arrayOfByte.length; i++) {
        localStringBuilder.append(String.format("%02X%s", new Object[]{
           Byte.valueOf(arrayOfByte[i]), i < arrayOfByte.length - DESKTOP_LEVEL ? "-" : ""
        }));
      }
      String str = localStringBuilder.toString();
      LOGGER.info("MAC Address: " + str);
      return str;
    } catch (Exception localException) {
      LOGGER.info(localException.getMessage(), localException);
    }
    return "INVALID";
  }

  // Returns the number the license server answers with, or 0 on any failure
  public static int queryLicenseServer(String paramString1,
     String paramString2, String paramString3, int paramInt1,
     int paramInt2) {
    try {
      String str1 = "";
      // The i parameter is added only when a licence id is present and the user is not "trial".
      if ((!StringUtils.isEmpty(paramString3))
         && (!"trial".equals(paramString1))) {
        str1 = "&i=" + URLEncoder.encode(paramString3, "UTF-8");
      }

      // Sends the version literal with its dots removed, i.e. "1105p".
      String str2 = "&v=" + "11.05p".replaceAll("\\.", "");

      String str3 = "&b=3942";
      String str4 = "&m=" + URLEncoder.encode(getMacAddress(), "UTF-8");

      // s carries ServerInfo.serverId, ut carries paramInt1 and d carries paramInt2, unencoded.
      String str5 = "&s=" + ServerInfo.serverId;
      String str6 = "&ut=" + paramInt1;
      String str7 = "&d=" + paramInt2;

      // The system property license.server.url names the licence server; by default this machine.
      String str8 = System.getProperty("license.server.url", "http://127.0.0.1/license") + "?u=" + URLEncoder.encode(paramString1, "UTF-8") + str1 + str2 + str3 + str4 + str5 + str6 + str7;

      URL localURL = new URL(str8);
      URLConnection localURLConnection = localURL.openConnection();

      localURLConnection.setDoOutput(true);
      localURLConnection.setRequestProperty("user-agent", "PropertyDesk");

      BufferedReader localBufferedReader = new BufferedReader(
         new InputStreamReader(localURLConnection.getInputStream()));

      // Only the first response line is read. A null line or any text that is not an integer
      // throws and falls through to the return of 0.
      String str9 = localBufferedReader.readLine();
      localBufferedReader.close();
      return Integer.parseInt(str9);
    } catch (Exception localException) {
      LOGGER.debug(localException.getMessage(), localException);
    }
    return TRIAL_CODE;
  }

  /**
   * Decodes, classifies and labels in one call, so "~pro~v11.0user" gives "Pro Edition". An
   * unmatched edition code throws LicenseException.
   */
  public static String getEditionLabel(String paramString1,
     String paramString2) throws LicenseException {
    return getEditionName(getEditionCode(decodeLicense(paramString1, paramString2)));
  }

  /**
   * Only PRO_LEVEL (4) is gated. That feature is on for Enterprise and for trials but off for Pro,
   * SOHO and Desktop. Any other paramInt returns true without decoding.
   */
  public static boolean isFeatureEnabled(String paramString1,
     String paramString2, int paramInt) {
    if (paramInt == PRO_LEVEL) {
      int i = getEditionCode(decodeLicense(paramString1, paramString2));

      return (i == ENTERPRISE_LEVEL) || (i == TRIAL_CODE);
    }
    return true;
  }
}
