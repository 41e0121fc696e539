/*
 * Groups int constants and int arrays into thirteen static nested holder classes, with no methods
 * and no instance state anywhere. Callers read a value as ResourceIds2.Holder.field. The scalar
 * ints are compile-time constants that javac copies into the reading class. The int[] fields of
 * Array2 are built once, when Array2 is initialized, and are then shared by every reader. Many
 * field names recur across holders with different values and even different types, so the holder
 * name is what selects a value. Every initializer is a literal, so a number that shows up in two
 * places is two independent copies, not a link between fields.
 */
package app.ui;

/**
 * ResourceIds2 declares no constructor, so Java gives it a public no-argument one, but an instance
 * would carry nothing because every member is a static nested class. Reading a constant such as
 * ResourceIds2.Anim.NestmclearArrayID does not initialize ResourceIds2 or Anim at run time, since
 * javac resolves references to constant variables at compile time. In this file, only touching one
 * of Array2's array fields forces a class initialization.
 */
public final class ResourceIds2 {
    /**
     * Anim's four values are distinct and fill 2130772001 through 2130772004 with no gap, so all
     * four can stand together as case labels in one switch. Fields are listed by name, not by
     * value: NestmclearDataFrame is the smallest at 2130772001 and NestmclearArrayID the largest
     * at 2130772004.
     */
    public static final class Anim {
        /**
         * The initializer is a constant expression, so javac writes 2130772003 straight into each
         * class that reads this field. If the number is edited here, classes compiled earlier keep
         * the old value until they are recompiled as well. The same rule holds for each scalar int
         * field in this file, since each one is a static final int with a literal initializer.
         */
        public static final int NestmaddAllDimension = 2130772003;
        public static final int NestmaddDimension = 2130772002;
        public static final int NestmclearArrayID = 2130772004;
        public static final int NestmclearDataFrame = 2130772001;
    }

    /**
     * Attr's values run from 2130968618 (NestmaddDimension) up to 2130969768
     * (NestmaddImagElements) and are listed by name rather than by value. Several of these numbers
     * are repeated as plain literals inside Array2's arrays. Those arrays hold copies rather than
     * references to these fields, so editing a number here leaves the matching array element as it
     * was, and any code that compares the two must have both sides changed by hand.
     */
    public static final class Attr {
        public static final int MATLABArrayMATLAB_Array = 2130968636;
        public static final int MATLABArrayMATLAB_ArrayCell = 2130969395;
        public static final int MATLABArrayMATLAB_ArrayChar = 2130969648;
        /**
         * This name exists in Attr and, as the scalar 7, in Array2, but not in Integer or
         * Styleable, so Integer.MATLABArrayMATLAB_ArrayDouble does not compile. Its number
         * 2130969764 also sits as a literal among the elements of Array2.parser.
         */
        public static final int MATLABArrayMATLAB_ArrayDouble = 2130969764;
        public static final int NestmaddAllDimension = 2130968661;
        public static final int NestmaddAllElements = 2130969397;
        /**
         * 2130968618 is the smallest value in Attr. It also appears as a literal element of
         * Array2.parser, and the two are tied only by being equal numbers.
         */
        public static final int NestmaddDimension = 2130968618;
        public static final int NestmaddElements = 2130969401;
        public static final int NestmaddImagElements = 2130969768;
        public static final int NestmclearArrayID = 2130968692;
        public static final int NestmclearDataFrame = 2130968629;
        public static final int NestmclearDimension = 2130968764;
        public static final int NestmclearElements = 2130969490;
        /**
         * The number 2130969721 is also the last of the five elements of
         * Array2.setOnMenuItemClickListener, held there as a separate literal.
         */
        public static final int NestmclearImagElements = 2130969721;
        public static final int NestmclearMemoryLayout = 2130968749;
        public static final int NestmclearSharedData = 2130968697;
        public static final int NestmclearType = 2130968695;
        public static final int NestmmergeSharedData = 2130968779;
        public static final int NestmremoveElements = 2130969562;
        public static final int NestmsetArrayID = 2130968819;
        public static final int NestmsetDataFrame = 2130968823;
        public static final int NestmsetDimension = 2130968782;
        public static final int NestmsetElements = 2130969589;
        public static final int NestmsetMemoryLayout = 2130968818;
        public static final int NestmsetSharedData = 2130968821;
        public static final int NestmsetType = 2130968837;
        /**
         * Under the same name, Attr holds 2130968846 while Array2 holds 0 and Integer holds
         * 2131427763. The meaning of NestsfgetDEFAULT_INSTANCE therefore depends entirely on the
         * qualifying holder. A static import of this name from two holders leaves the bare name
         * ambiguous, and any use of it fails to compile.
         */
        public static final int NestsfgetDEFAULT_INSTANCE = 2130968846;
        public static final int addAllDimension = 2130968853;
        public static final int addAllElements = 2130969564;
        public static final int addDimension = 2130968839;
        public static final int addElements = 2130969588;
        public static final int clearArrayID = 2130968859;
        public static final int clearDataFrame = 2130968983;
        public static final int clearDimension = 2130968980;
        public static final int clearElements = 2130969590;
        public static final int clearMemoryLayout = 2130968982;
        public static final int clearSharedData = 2130968986;
        public static final int clearType = 2130968984;
        public static final int dynamicMethod = 2130969344;
        public static final int ensureDimensionIsMutable = 2130969055;
        public static final int ensureElementsIsMutable = 2130969594;
        public static final int getArrayID = 2130969343;
        public static final int getDataFrame = 2130969382;
        public static final int getDefaultInstance = 2130969278;
        public static final int getDimension = 2130969383;
        public static final int getDimensionCount = 2130969379;
        public static final int getDimensionList = 2130969385;
        /**
         * getElements (2130969593) and setElements (2130969591, declared lower down) are exactly
         * the two elements of Array2.getClassInfoOrBuilderList, in the order setElements first,
         * then getElements.
         */
        public static final int getElements = 2130969593;
        public static final int getElementsCount = 2130969680;
        public static final int getElementsList = 2130969662;
        public static final int getElementsOrBuilder = 2130969693;
        public static final int getElementsOrBuilderList = 2130969710;
        public static final int getMemoryLayout = 2130969345;
        public static final int getSharedData = 2130969387;
        public static final int getType = 2130969386;
        public static final int hasArrayID = 2130969393;
        public static final int hasDataFrame = 2130969388;
        public static final int hasMemoryLayout = 2130969389;
        public static final int hasSharedData = 2130969394;
        public static final int hasType = 2130969428;
        public static final int mergeSharedData = 2130969149;
        public static final int newBuilder = 2130969148;
        public static final int parseDelimitedFrom = 2130969024;
        public static final int parseFrom = 2130969329;
        public static final int parser = 2130969309;
        public static final int removeElements = 2130969595;
        public static final int setArrayID = 2130969310;
        public static final int setDataFrame = 2130969304;
        public static final int setDimension = 2130969323;
        public static final int setElements = 2130969591;
        public static final int setMemoryLayout = 2130969341;
        public static final int setSharedData = 2130969331;
        public static final int setType = 2130969339;
    }

    /**
     * Color's fifteen values lie between 2131099748 (NestmclearDataFrame) and 2131100402
     * (NestmsetDataFrame). Its names also occur in Attr with unrelated numbers:
     * Attr.NestmaddAllDimension is 2130968661, while Color.NestmaddAllDimension is 2131099754.
     * Code that statically imports both Attr.* and Color.* cannot use the bare name
     * NestmaddAllDimension, because it is ambiguous there; qualifying with the holder resolves it.
     */
    public static final class Color {
        public static final int MATLABArrayMATLAB_Array = 2131099755;
        public static final int NestmaddAllDimension = 2131099754;
        public static final int NestmaddDimension = 2131099752;
        public static final int NestmclearArrayID = 2131099753;
        public static final int NestmclearDataFrame = 2131099748;
        public static final int NestmclearDimension = 2131100337;
        public static final int NestmclearMemoryLayout = 2131100341;
        public static final int NestmclearSharedData = 2131100340;
        public static final int NestmclearType = 2131100338;
        public static final int NestmmergeSharedData = 2131100339;
        public static final int NestmsetArrayID = 2131100346;
        public static final int NestmsetDataFrame = 2131100402;
        public static final int NestmsetDimension = 2131100398;
        public static final int NestmsetMemoryLayout = 2131100399;
        public static final int NestmsetSharedData = 2131100371;
    }

    /**
     * Id's only field name, NestmclearArrayID, is the one name declared in all thirteen holders of
     * ResourceIds2, each time with its own value or type. Anim holds 2130772004, Attr holds
     * 2130968692, and Array2 holds the one-element array {16843071}. Moving a reference from one
     * holder to another can therefore require a type change, not just a new qualifier.
     */
    public static final class Id {
        public static final int NestmclearArrayID = 2131886080;
    }

    /**
     * Bool's three names are a subset of Anim's four; NestmaddDimension is missing, so
     * Bool.NestmaddDimension does not compile. Its values 2131492866, 2131492912 and 2131492924
     * are far apart and share no number with Anim.
     */
    public static final class Bool {
        public static final int NestmaddAllDimension = 2131492924;
        public static final int NestmclearArrayID = 2131492912;
        public static final int NestmclearDataFrame = 2131492866;
    }

    /**
     * The eight values run from 2130837529 (NestmclearArrayID) to 2130837537 (NestmclearType), all
     * distinct, with 2130837533 the one number in that span that no field uses.
     */
    public static final class Drawable2 {
        public static final int MATLABArrayMATLAB_Array = 2130837534;
        public static final int NestmaddAllDimension = 2130837531;
        public static final int NestmaddDimension = 2130837532;
        public static final int NestmclearArrayID = 2130837529;
        public static final int NestmclearDataFrame = 2130837530;
        public static final int NestmclearDimension = 2130837535;
        public static final int NestmclearMemoryLayout = 2130837536;
        public static final int NestmclearType = 2130837537;
    }

    /**
     * Layout2's 23 values are distinct and fall into two clusters. Five lie between 2131623978 and
     * 2131623991: MATLABArrayMATLAB_Array, NestmaddAllDimension, NestmaddDimension,
     * NestmclearArrayID and NestmclearDataFrame. The other eighteen lie between 2131624032 and
     * 2131624074. Because no two values clash, any selection of these fields can share one switch.
     */
    public static final class Layout2 {
        public static final int MATLABArrayMATLAB_Array = 2131623981;
        public static final int NestmaddAllDimension = 2131623991;
        public static final int NestmaddDimension = 2131623978;
        public static final int NestmclearArrayID = 2131623990;
        public static final int NestmclearDataFrame = 2131623982;
        public static final int NestmclearDimension = 2131624037;
        public static final int NestmclearMemoryLayout = 2131624033;
        public static final int NestmclearSharedData = 2131624032;
        public static final int NestmclearType = 2131624034;
        public static final int NestmmergeSharedData = 2131624036;
        public static final int NestmsetArrayID = 2131624039;
        public static final int NestmsetDataFrame = 2131624051;
        public static final int NestmsetDimension = 2131624049;
        public static final int NestmsetMemoryLayout = 2131624038;
        public static final int NestmsetSharedData = 2131624050;
        public static final int NestmsetType = 2131624059;
        public static final int NestsfgetDEFAULT_INSTANCE = 2131624064;
        public static final int addAllDimension = 2131624055;
        public static final int addDimension = 2131624053;
        public static final int clearArrayID = 2131624058;
        public static final int clearDataFrame = 2131624074;
        public static final int clearDimension = 2131624073;
        public static final int clearType = 2131624065;
    }

    /**
     * Color2's names are a strict subset of Color's. It keeps NestmsetDataFrame but has none of
     * NestmsetArrayID, NestmsetDimension, NestmsetMemoryLayout or NestmsetSharedData, so switching
     * a reference for those names from Color to Color2 fails to compile. Its values span
     * 2131230956 to 2131231137 and share no number with Color.
     */
    public static final class Color2 {
        public static final int MATLABArrayMATLAB_Array = 2131230973;
        public static final int NestmaddAllDimension = 2131231115;
        public static final int NestmaddDimension = 2131231041;
        public static final int NestmclearArrayID = 2131231113;
        public static final int NestmclearDataFrame = 2131230956;
        public static final int NestmclearDimension = 2131231134;
        public static final int NestmclearMemoryLayout = 2131231124;
        public static final int NestmclearSharedData = 2131231123;
        public static final int NestmclearType = 2131231135;
        public static final int NestmmergeSharedData = 2131231125;
        public static final int NestmsetDataFrame = 2131231137;
    }

    /**
     * Because this nested class is named Integer, the simple name Integer inside the body of
     * ResourceIds2 means ResourceIds2.Integer rather than java.lang.Integer. Code placed anywhere
     * in this file that needs the boxed type has to write java.lang.Integer in full. A file
     * elsewhere that single-type-imports ResourceIds2.Integer gets the same shadowing for the
     * whole of that file.
     */
    public static final class Integer {
        /**
         * Here the name is a scalar, 2131427526, while Array2.MATLABArrayMATLAB_Array is an int[]
         * of 29 elements. An expression that compiles against one holder can therefore fail
         * against the other, for example Integer.MATLABArrayMATLAB_Array + 1 compared with
         * Array2.MATLABArrayMATLAB_Array + 1.
         */
        public static final int MATLABArrayMATLAB_Array = 2131427526;
        public static final int MATLABArrayMATLAB_ArrayCell = 2131427946;
        public static final int MATLABArrayMATLAB_ArrayChar = 2131428106;
        public static final int NestmaddAllDimension = 2131427513;
        public static final int NestmaddAllElements = 2131427944;
        public static final int NestmaddDimension = 2131427541;
        public static final int NestmaddElements = 2131427942;
        public static final int NestmclearArrayID = 2131427511;
        public static final int NestmclearDataFrame = 2131427497;
        public static final int NestmclearDimension = 2131427661;
        public static final int NestmclearElements = 2131427949;
        public static final int NestmclearMemoryLayout = 2131427559;
        public static final int NestmclearSharedData = 2131427703;
        public static final int NestmclearType = 2131427754;
        public static final int NestmmergeSharedData = 2131427674;
        public static final int NestmremoveElements = 2131427948;
        public static final int NestmsetArrayID = 2131427757;
        public static final int NestmsetDataFrame = 2131427756;
        public static final int NestmsetDimension = 2131427759;
        public static final int NestmsetElements = 2131427950;
        public static final int NestmsetMemoryLayout = 2131427758;
        public static final int NestmsetSharedData = 2131427755;
        public static final int NestmsetType = 2131427762;
        /**
         * Integer's NestsfgetDEFAULT_INSTANCE is 2131427763, one above NestmsetType at 2131427762,
         * while the same name in Array2 is 0.
         */
        public static final int NestsfgetDEFAULT_INSTANCE = 2131427763;
        public static final int addAllDimension = 2131427760;
        public static final int addAllElements = 2131427956;
        public static final int addDimension = 2131427764;
        public static final int addElements = 2131427947;
        public static final int clearArrayID = 2131427761;
        public static final int clearDataFrame = 2131427770;
        public static final int clearDimension = 2131427766;
        public static final int clearElements = 2131428101;
        public static final int clearMemoryLayout = 2131427765;
        public static final int clearSharedData = 2131427768;
        public static final int clearType = 2131427769;
        public static final int dynamicMethod = 2131427804;
        public static final int ensureDimensionIsMutable = 2131427791;
        public static final int ensureElementsIsMutable = 2131428105;
        public static final int getArrayID = 2131427809;
        public static final int getDataFrame = 2131427816;
        public static final int getDefaultInstance = 2131427789;
        public static final int getDimension = 2131427810;
        public static final int getDimensionCount = 2131427814;
        public static final int getDimensionList = 2131427820;
        public static final int getElements = 2131428103;
        public static final int getElementsCount = 2131428107;
        public static final int getElementsList = 2131428135;
        public static final int getElementsOrBuilder = 2131428108;
        public static final int getElementsOrBuilderList = 2131428122;
        public static final int getMemoryLayout = 2131427911;
        public static final int getSharedData = 2131427938;
        public static final int getType = 2131427941;
        public static final int hasArrayID = 2131427940;
        public static final int hasDataFrame = 2131427939;
        public static final int hasMemoryLayout = 2131427930;
        public static final int hasSharedData = 2131427943;
        public static final int hasType = 2131427945;
        public static final int mergeSharedData = 2131427771;
        public static final int newBuilder = 2131427793;
        public static final int parseDelimitedFrom = 2131427792;
        public static final int parseFrom = 2131427802;
        public static final int parser = 2131427794;
        public static final int removeElements = 2131428100;
        public static final int setArrayID = 2131427801;
        public static final int setDataFrame = 2131427799;
        public static final int setDimension = 2131427800;
        public static final int setElements = 2131428104;
        public static final int setMemoryLayout = 2131427807;
        public static final int setSharedData = 2131427808;
        public static final int setType = 2131427803;
    }

    /**
     * The same shadowing applies to String. Inside ResourceIds2, a declaration such as String s =
     * "x" names ResourceIds2.String and does not compile, because a string literal is a
     * java.lang.String. Code in this file that handles text must spell out java.lang.String. A
     * single-type import of ResourceIds2.String elsewhere shadows java.lang.String in that file in
     * the same way.
     */
    public static final class String {
        public static final int MATLABArrayMATLAB_Array = 2132082993;
        public static final int NestmaddAllDimension = 2132083103;
        public static final int NestmaddDimension = 2132083162;
        public static final int NestmclearArrayID = 2132083057;
        public static final int NestmclearDataFrame = 2132082972;
        public static final int NestmclearDimension = 2132083510;
        public static final int NestmclearMemoryLayout = 2132083244;
        public static final int NestmclearSharedData = 2132083199;
        public static final int NestmclearType = 2132083443;
        public static final int NestmmergeSharedData = 2132083508;
        public static final int NestmsetArrayID = 2132083512;
        public static final int NestmsetDataFrame = 2132083516;
        public static final int NestmsetDimension = 2132083647;
        public static final int NestmsetMemoryLayout = 2132083517;
        public static final int NestmsetSharedData = 2132083518;
        public static final int NestmsetType = 2132083652;
        public static final int NestsfgetDEFAULT_INSTANCE = 2132083649;
        public static final int addAllDimension = 2132083693;
        public static final int addDimension = 2132083701;
        public static final int clearArrayID = 2132083692;
        public static final int clearDataFrame = 2132083725;
        public static final int clearDimension = 2132083719;
        public static final int clearMemoryLayout = 2132083720;
        public static final int clearSharedData = 2132083713;
        public static final int clearType = 2132083715;
        public static final int ensureDimensionIsMutable = 2132083729;
        public static final int getDefaultInstance = 2132083734;
        public static final int mergeSharedData = 2132083732;
        public static final int newBuilder = 2132083733;
        public static final int parseDelimitedFrom = 2132083726;
        public static final int parseFrom = 2132083791;
        public static final int parser = 2132083793;
        public static final int setArrayID = 2132083801;
        public static final int setDataFrame = 2132083771;
        public static final int setDimension = 2132083769;
        public static final int setSharedData = 2132083805;
    }

    /**
     * Array2 mixes scalar ints with int[] fields under one holder. The ints are constants copied
     * into readers at compile time. The arrays are created by Array2's static initializer, which
     * runs once, on the first access to any array field, and allocates all of them at that moment.
     * Readers share these arrays: final fixes only which array a field refers to, so an element
     * written through one reader, say setTtl[0] = 1, is seen by every other reader for as long as
     * the class stays loaded.
     */
    public static final class Array2 {
        /**
         * The array has 72 elements, so valid indexes are 0 through 71. The first seven values are
         * below 16843100, and the rest start at 2130968698. The values ascend, which
         * java.util.Arrays.binarySearch needs for a defined result. For example,
         * Arrays.binarySearch(ActionMenuItemView, 16843071) returns 3, and a number not present
         * yields a negative insertion point.
         */
        public static final int[] ActionMenuItemView = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007, 2130969008, 2130969011, 2130969103, 2130969104, 2130969105, 2130969106, 2130969112, 2130969113, 2130969114, 2130969115, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969467, 2130969468, 2130969469, 2130969477, 2130969478, 2130969479, 2130969530, 2130969538, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969613, 2130969614, 2130969615};
        public static final int ActivityResultRegistry1 = 2;
        /**
         * Many ints in this class share a value. Cymetro, CymetroListAgentsRequestBuilderIA,
         * CymetroRegisterAgentResponseBuilder and NestsfgetDEFAULT_INSTANCE are all 0. Because
         * they are constants, they can be used as switch case labels, but two labels with the same
         * value in one switch are a compile error. An equality test cannot tell these fields apart
         * either.
         */
        public static final int Cymetro = 0;
        /**
         * Cymetro1, CymetroListAgentsResponseBuilder, CymetroUnregisterAgentResponse and
         * ImmLeaksCleaner are all 3, so branching on 3 selects all of them at once.
         */
        public static final int Cymetro1 = 3;
        /**
         * The array has 23 ascending elements (indexes 0 to 22). A shared name prefix says nothing
         * about type: CymetroAgentInfo is an int[], while CymetroAgentInfoBuilder just below is
         * the scalar 9, so CymetroAgentInfo == 9 does not compile.
         */
        public static final int[] CymetroAgentInfo = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968622, 2130968884, 2130969127, 2130969128, 2130969430, 2130969544, 2130969769};
        public static final int CymetroAgentInfoBuilder = 9;
        public static final int CymetroAgentInfoBuilderIA = 8;
        public static final int CymetroAgentInfoOrBuilder = 6;
        public static final int CymetroListAgentsRequest = 7;
        public static final int CymetroListAgentsRequestBuilder = 14;
        public static final int CymetroListAgentsRequestBuilderIA = 0;
        /**
         * CymetroListAgentsRequestOrBuilder and CymetroListAgentsRequest are both 7, as are
         * MATLABArrayMATLAB_ArrayDouble and NestmaddAllClassInfo further down, so a 7 read back
         * from storage cannot be mapped to one name.
         */
        public static final int CymetroListAgentsRequestOrBuilder = 7;
        public static final int CymetroListAgentsResponse = 15;
        public static final int CymetroListAgentsResponseBuilder = 3;
        /**
         * Of these eight elements, the last two, 2130969530 and 2130969538, make up the whole of
         * MATLABArrayMATLAB_Shared_Data. They also appear in ActionMenuItemView and
         * NestmaddAllFieldNames, among others, each time as a separate literal copy.
         */
        public static final int[] CymetroListAgentsResponseBuilderIA = new int[]{16843039, 16843040, 16843840, 2130968654, 2130968677, 2130968902, 2130969530, 2130969538};
        public static final int CymetroListAgentsResponseOrBuilder = 4;
        public static final int CymetroMOSErrorResponse = 2;
        public static final int[] CymetroMOSErrorResponseBuilder = new int[]{16842930, 16843126, 16843131, 16843362, 2130969475};
        public static final int[] CymetroMOSErrorResponseBuilderIA = new int[]{16842960, 2130968882};
        public static final int[] CymetroMOSErrorResponseOrBuilder = new int[]{16843039, 2130968612, 2130968628, 2130968651, 2130968654, 2130968655, 2130968981, 2130969348, 2130969530, 2130969538};
        /**
         * These three values are consecutive, 2130969563 to 2130969565. The middle one equals
         * Attr.addAllElements as a number, with no reference between the two.
         */
        public static final int[] CymetroMOSMessage = new int[]{2130969563, 2130969564, 2130969565};
        public static final int CymetroMOSMessageBuilder = 24;
        public static final int[] CymetroMOSMessageBuilderIA = new int[]{16843161};
        /**
         * These six numbers match NestmclearType element for element, yet the two fields hold
         * separate arrays. CymetroMOSMessageOrBuilder == NestmclearType is false, while
         * java.util.Arrays.equals(CymetroMOSMessageOrBuilder, NestmclearType) is true, and a write
         * into one leaves the other unchanged.
         */
        public static final int[] CymetroMOSMessageOrBuilder = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] CymetroRegisterAgentRequest = new int[]{2130968941};
        public static final int[] CymetroRegisterAgentRequestBuilder = new int[]{16843044, 16843045, 16843074, 2130969549, 2130969570, 2130969618, 2130969619, 2130969621, 2130969731, 2130969732, 2130969733, 2130969774, 2130969784, 2130969785};
        public static final int[] CymetroRegisterAgentRequestBuilderIA = new int[]{2130969800};
        public static final int[] CymetroRegisterAgentRequestOrBuilder = new int[]{16842754, 16842994, 16843087};
        public static final int CymetroRegisterAgentResponse = 1;
        public static final int CymetroRegisterAgentResponseBuilder = 0;
        /**
         * The 27 elements are contiguous from 2130969623 to 2130969644 at indexes 0 to 21, then
         * continue with 2130969646, 2130969647, 2130969649, 2130969650 and 2130969651. Element i
         * equals 2130969623 + i only up to i = 21: index 22 holds 2130969646, not 2130969645.
         */
        public static final int[] CymetroRegisterAgentResponseBuilderIA = new int[]{2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969646, 2130969647, 2130969649, 2130969650, 2130969651};
        public static final int CymetroRegisterAgentResponseOrBuilder = 2;
        public static final int CymetroUnregisterAgentRequest = 0;
        public static final int CymetroUnregisterAgentRequestBuilder = 4;
        public static final int CymetroUnregisterAgentRequestBuilderIA = 1;
        public static final int CymetroUnregisterAgentRequestOrBuilder = 2;
        public static final int CymetroUnregisterAgentResponse = 3;
        public static final int CymetroUnregisterAgentResponseBuilder = 10;
        public static final int CymetroUnregisterAgentResponseBuilderIA = 12;
        public static final int CymetroUnregisterAgentResponseOrBuilder = 16;
        public static final int CymetroUpdateRegistrationRequest = 15;
        public static final int CymetroUpdateRegistrationRequestBuilder = 17;
        public static final int CymetroUpdateRegistrationRequestBuilderIA = 19;
        public static final int CymetroUpdateRegistrationRequestOrBuilder = 18;
        public static final int CymetroUpdateRegistrationResponse = 24;
        public static final int CymetroUpdateRegistrationResponseBuilder = 21;
        public static final int CymetroUpdateRegistrationResponseBuilderIA = 20;
        public static final int CymetroUpdateRegistrationResponseOrBuilder = 23;
        public static final int AppCompatActivity = 5;
        /**
         * The array has sixteen ascending elements. Its last four, 2130969078, 2130969087,
         * 2130969656 and 2130969711, also occur in ensureDimensionIsMutable, which lists them in
         * the same relative order.
         */
        public static final int[] ComponentActivity = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969078, 2130969087, 2130969656, 2130969711};
        public static final int ComponentActivity2 = 8;
        public static final int ComponentActivity3 = 4;
        public static final int ComponentActivity4 = 9;
        public static final int ComponentActivity6 = 7;
        public static final int IconCompatParcelizer = 25;
        public static final int ImmLeaksCleaner = 3;
        /**
         * The array has 29 ascending elements. It shares five values with NestmaddAllDimension:
         * 2130968644, 2130968652, 2130969102, 2130969612 and 2130969760. NestmaddAllDimension's
         * sixth value, 2130968801, does not appear here.
         */
        public static final int[] MATLABArrayMATLAB_Array = new int[]{2130968644, 2130968652, 2130968653, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968929, 2130968948, 2130968949, 2130968981, 2130969102, 2130969110, 2130969116, 2130969117, 2130969121, 2130969138, 2130969160, 2130969294, 2130969423, 2130969475, 2130969482, 2130969483, 2130969608, 2130969612, 2130969746, 2130969760};
        public static final int MATLABArrayMATLAB_ArrayCell = 18;
        /**
         * Among the MATLAB-prefixed scalars, five equal 1 (ArrayChar, ArrayHandle_Object_Ref,
         * Name, SharedArrays and Shared_Strings) and two equal 4 (ArrayObjects and ArrayStruct). A
         * table keyed by these numbers would keep only one name per number within this group.
         */
        public static final int MATLABArrayMATLAB_ArrayChar = 1;
        public static final int MATLABArrayMATLAB_ArrayDouble = 7;
        public static final int MATLABArrayMATLAB_ArrayHandle_Object_Ref = 1;
        public static final int MATLABArrayMATLAB_ArrayInt16 = 20;
        public static final int MATLABArrayMATLAB_ArrayInt32 = 19;
        public static final int MATLABArrayMATLAB_ArrayInt64 = 21;
        public static final int MATLABArrayMATLAB_ArrayInt8 = 22;
        public static final int MATLABArrayMATLAB_ArrayLogical = 25;
        public static final int MATLABArrayMATLAB_ArrayMvmID = 27;
        /**
         * At 30, MATLABArrayMATLAB_ArrayObject is the largest of the MATLAB-prefixed scalars;
         * MvmID at 27 and Logical at 25 come next.
         */
        public static final int MATLABArrayMATLAB_ArrayObject = 30;
        public static final int MATLABArrayMATLAB_ArrayObjects = 4;
        public static final int MATLABArrayMATLAB_ArraySingle = 3;
        public static final int MATLABArrayMATLAB_ArraySparse = 6;
        public static final int MATLABArrayMATLAB_ArrayStruct = 4;
        public static final int MATLABArrayMATLAB_ArrayUint16 = 8;
        public static final int MATLABArrayMATLAB_ArrayUint32 = 11;
        public static final int MATLABArrayMATLAB_ArrayUint64 = 13;
        public static final int MATLABArrayMATLAB_ArrayUint8 = 16;
        public static final int MATLABArrayMATLAB_ClassInfo = 14;
        public static final int MATLABArrayMATLAB_ClassInfoTable = 9;
        public static final int MATLABArrayMATLAB_Name = 1;
        public static final int MATLABArrayMATLAB_SharedArrays = 1;
        /**
         * The array has 21 elements. Its first sixteen are identical, in order, to those of
         * NestmaddStringSizes. The last five differ by one: this array ends 2130969814 to
         * 2130969818, while NestmaddStringSizes ends 2130969813 to 2130969817. Code that treats
         * the two as interchangeable would see different values from index 16 on.
         */
        public static final int[] MATLABArrayMATLAB_ArrayString = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968922, 2130969093, 2130969413, 2130969415, 2130969789, 2130969791, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818};
        /**
         * This field holds just the two numbers 2130969530 and 2130969538, which recur in several
         * larger arrays of this class as separate copies.
         */
        public static final int[] MATLABArrayMATLAB_Shared_Data = new int[]{2130969530, 2130969538};
        public static final int MATLABArrayMATLAB_Shared_Strings = 1;
        public static final int MenuItemImpl = 27;
        public static final int NestmaddAgents = 0;
        public static final int NestmaddAllAgents = 22;
        public static final int NestmaddAllClassInfo = 7;
        public static final int[] NestmaddAllData = new int[]{16843072, 2130968875, 2130969154};
        /**
         * The array has six ascending elements. Every one except 2130968801 also appears in
         * MATLABArrayMATLAB_Array, and the same name is a plain int in every other holder that
         * declares it.
         */
        public static final int[] NestmaddAllDimension = new int[]{2130968644, 2130968652, 2130968801, 2130969102, 2130969612, 2130969760};
        public static final int NestmaddAllElements = 19;
        public static final int[] NestmaddAllFieldNames = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968908, 2130968981, 2130969121, 2130969123, 2130969124, 2130969125, 2130969127, 2130969128, 2130969506, 2130969530, 2130969538, 2130969600, 2130969601, 2130969761};
        public static final int NestmaddAllHtype = 5;
        public static final int NestmaddAllImagElements = 6;
        public static final int NestmaddAllIr = 7;
        public static final int NestmaddAllJc = 5;
        public static final int NestmaddAllMvmID = 4;
        public static final int NestmaddAllObjectID = 0;
        public static final int NestmaddAllPropertyClassName = 29;
        public static final int NestmaddAllPropertyName = 28;
        public static final int NestmaddAllPropertyNameIndex = 15;
        public static final int NestmaddAllPropertyValue = 34;
        public static final int NestmaddAllStringEntry = 1;
        /**
         * The array has nineteen ascending elements. Unlike MATLABArrayMATLAB_ArrayString, it
         * includes 16843552 and 16843553, and it includes 2130969787, which that array lacks.
         */
        public static final int[] NestmaddAllStringSizes = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968922, 2130969093, 2130969413, 2130969415, 2130969787, 2130969789, 2130969791};
        public static final int[] NestmaddAllStrings = new int[]{2130968922, 2130968961, 2130969093, 2130969181, 2130969415, 2130969459, 2130969461, 2130969462, 2130969463, 2130969464, 2130969561, 2130969789};
        public static final int NestmaddAllSuperclassNameIndex = 12;
        public static final int NestmaddClassInfo = 8;
        public static final int NestmaddData = 3;
        /**
         * An empty array: length is 0, a for-each loop over it runs zero times, and reading any
         * index throws ArrayIndexOutOfBoundsException. It is a different object from the empty
         * newBuilder array further down, so NestmaddDimension == newBuilder is false, although
         * java.util.Arrays.equals on the two is true.
         */
        public static final int[] NestmaddDimension = new int[0];
        public static final int[] NestmaddElements = new int[]{16843065, 2130969107, 2130969139, 2130969363, 2130969543, 2130969545, 2130969775, 2130969778, 2130969783};
        public static final int[] NestmaddFieldNames = new int[]{16842766, 2130968750, 2130969522, 2130969560};
        public static final int NestmaddFieldNamesBytes = 1;
        public static final int NestmaddHtype = 6;
        public static final int NestmaddImagElements = 9;
        public static final int NestmaddIr = 10;
        public static final int NestmaddJc = 8;
        public static final int NestmaddMvmID = 8;
        public static final int NestmaddObjectID = 7;
        public static final int NestmaddPropertyClassName = 35;
        public static final int NestmaddPropertyName = 31;
        public static final int NestmaddPropertyNameIndex = 19;
        public static final int NestmaddPropertyValue = 32;
        public static final int NestmaddStringEntry = 0;
        public static final int[] NestmaddStringSizes = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968922, 2130969093, 2130969413, 2130969415, 2130969789, 2130969791, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817};
        public static final int[] NestmaddStrings = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968949, 2130968954, 2130969357, 2130969546};
        public static final int[] NestmaddSuperclassNameIndex = new int[]{16843191, 16843192, 16843193, 16843194, 2130969152, 2130969164, 2130969165, 2130969172, 2130969173, 2130969177};
        /**
         * The ten values run from 2130968903 to 2130968913 and skip 2130968908. That skipped
         * number appears instead in NestmaddAllFieldNames. So NestmclearAgents[5] is 2130968909,
         * not 2130968908.
         */
        public static final int[] NestmclearAgents = new int[]{2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913};
        public static final int[] NestmclearAppData = new int[]{2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372};
        /**
         * This one-element array holds 16843071, which is also index 3 of ActionMenuItemView and
         * the first element of addHtype. In every other holder, NestmclearArrayID is a scalar int.
         */
        public static final int[] NestmclearArrayID = new int[]{16843071};
        public static final int NestmclearClassInfo = 3;
        public static final int NestmclearClassNameIndex = 33;
        public static final int NestmclearData = 11;
        public static final int[] NestmclearDataFrame = new int[]{16842931};
        public static final int NestmclearDevMessage = 6;
        /**
         * The first of these four values, 16843161, is by itself the whole of
         * CymetroMOSMessageBuilderIA and the second element of NestmmergeSharedData. The other
         * three, 16843849 to 16843851, are consecutive.
         */
        public static final int[] NestmclearDimension = new int[]{16843161, 16843849, 16843850, 16843851};
        public static final int NestmclearElements = 1;
        public static final int NestmclearEnumerationNameIndex = 40;
        public static final int NestmclearFaultCode = 3;
        public static final int NestmclearFieldNames = 5;
        public static final int NestmclearHtype = 9;
        public static final int NestmclearImagElements = 10;
        public static final int[] NestmclearInstanceId = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969480, 2130969602};
        public static final int NestmclearIr = 11;
        public static final int NestmclearJc = 9;
        public static final int[] NestmclearMemoryLayout = new int[]{16842994, 2130968718, 2130968721, 2130969283, 2130969284, 2130969419, 2130969550, 2130969558};
        public static final int[] NestmclearMessage = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969098, 2130969099, 2130969193, 2130969194, 2130969365, 2130969723, 2130969724, 2130969728, 2130969729, 2130969730, 2130969734, 2130969735, 2130969736, 2130969740, 2130969741, 2130969742, 2130969775, 2130969776, 2130969777, 2130969782};
        public static final int NestmclearMvmID = 10;
        public static final int NestmclearMwtype = 5;
        public static final int NestmclearNameIndex = 9;
        public static final int NestmclearObjectID = 12;
        public static final int NestmclearPropertyClassName = 36;
        public static final int NestmclearPropertyName = 41;
        public static final int[] NestmclearPropertyNameIndex = new int[]{16843277, 2130968933, 2130968934, 2130968935, 2130968936, 2130969428, 2130969491, 2130969829, 2130969830, 2130969831};
        public static final int NestmclearPropertyValue = 37;
        public static final int NestmclearServiceId = 4;
        public static final int[] NestmclearSharedData = new int[]{2130969009, 2130969144};
        public static final int[] NestmclearSignalStream = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static final int NestmclearStartIndex = 10;
        public static final int NestmclearStringEntry = 2;
        /**
         * A long ascending array whose middle is the run 2130969208 to 2130969263, with 2130969242
         * and 2130969254 left out. After that run come 2130969266, 2130969271, 2130969351,
         * 2130969355, 2130969362 and 2130969366. Position arithmetic inside the run therefore
         * holds only up to the first gap.
         */
        public static final int[] NestmclearStringSizes = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968745, 2130968880, 2130968881, 2130969097, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969351, 2130969355, 2130969362, 2130969366};
        public static final int[] NestmclearStrings = new int[]{16842931, 16842996, 16842997, 16843137};
        public static final int NestmclearSuperclassNameIndex = 21;
        public static final int[] NestmclearTtl = new int[]{2130969653, 2130969654, 2130969655};
        public static final int[] NestmclearType = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int NestmclearUnregisteredInstanceId = 7;
        public static final int[] NestmmergeSharedData = new int[]{16842960, 16843161};
        public static final int NestmremoveAgents = 25;
        public static final int NestmremoveClassInfo = 2;
        public static final int NestmremoveData = 14;
        public static final int NestmremoveElements = 3;
        public static final int NestmremovePropertyValue = 39;
        public static final int NestmsetAgents = 3;
        public static final int[] NestmsetAppData = new int[]{2130968624, 2130968627, 2130968961, 2130969412, 2130969414, 2130969459, 2130969484, 2130969485, 2130969486, 2130969789};
        public static final int NestmsetArrayID = 1;
        public static final int NestmsetClassInfo = 5;
        public static final int NestmsetClassNameIndex = 2;
        public static final int NestmsetData = 16;
        /**
         * NestmsetDataFrame, NestmsetDevMessage, NestmsetJc, NestmaddAgents and NestmaddObjectID
         * are also 0, so zero here stands for many names at once.
         */
        public static final int NestmsetDataFrame = 0;
        public static final int NestmsetDevMessage = 0;
        public static final int NestmsetDevMessageBytes = 4;
        public static final int[] NestmsetDimension = new int[]{16842964, 16843919, 16844096, 2130968981, 2130969010, 2130969272, 2130969273, 2130969274, 2130969598};
        public static final int NestmsetElements = 5;
        public static final int[] NestmsetEnumerationNameIndex = new int[]{2130969140, 2130969142, 2130969143};
        public static final int NestmsetFaultCode = 7;
        public static final int NestmsetFaultCodeBytes = 5;
        public static final int NestmsetFieldNames = 3;
        public static final int NestmsetHtype = 13;
        public static final int NestmsetImagElements = 8;
        public static final int[] NestmsetInstanceId = new int[]{2130968630, 2130968921, 2130969200, 2130969373, 2130969413, 2130969548};
        public static final int[] NestmsetInstanceIdBytes = new int[]{2130969433, 2130969436};
        public static final int NestmsetIr = 12;
        public static final int NestmsetJc = 0;
        /**
         * All four numbers equal Attr fields: 2130969588 is Attr.addElements, 2130969589 is
         * Attr.NestmsetElements, 2130969594 is Attr.ensureElementsIsMutable, and 2130969595 is
         * Attr.removeElements. They are copied as literals, so an edit in Attr does not reach this
         * array.
         */
        public static final int[] NestmsetMemoryLayout = new int[]{2130969588, 2130969589, 2130969594, 2130969595};
        public static final int NestmsetMessage = 6;
        public static final int NestmsetMessageBytes = 8;
        public static final int NestmsetMvmID = 15;
        public static final int NestmsetMwtype = 11;
        public static final int NestmsetMwtypeBytes = 4;
        public static final int NestmsetNameIndex = 6;
        public static final int NestmsetObjectID = 20;
        public static final int[] NestmsetPropertyClassName = new int[]{2130968790, 2130968793};
        public static final int NestmsetPropertyName = 1;
        public static final int NestmsetPropertyNameIndex = 20;
        public static final int NestmsetPropertyValue = 0;
        public static final int[] NestmsetServiceId = new int[]{2130968937, 2130969201};
        public static final int[] NestmsetServiceIdBytes = new int[]{2130968789, 2130969652};
        public static final int[] NestmsetSharedData = new int[]{2130969268, 2130969269, 2130969270};
        public static final int[] NestmsetSignalStream = new int[]{2130968654, 2130968981, 2130969150, 2130969151, 2130969156, 2130969157, 2130969161, 2130969162, 2130969163, 2130969175, 2130969176, 2130969177, 2130969196, 2130969358};
        /**
         * The array has 35 ascending elements (indexes 0 to 34). It starts with 16842931, which is
         * also the sole element of NestmclearDataFrame, and ends with 2130969770.
         */
        public static final int[] NestmsetSignalStreamBytes = new int[]{16842931, 16842964, 16842973, 16843039, 2130968693, 2130968952, 2130968953, 2130968972, 2130968981, 2130969101, 2130969151, 2130969153, 2130969155, 2130969156, 2130969157, 2130969158, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969174, 2130969177, 2130969178, 2130969358, 2130969530, 2130969538, 2130969603, 2130969604, 2130969605, 2130969606, 2130969770};
        public static final int[] NestmsetStartIndex = new int[]{2130968950, 2130968952, 2130968953, 2130968955, 2130969198};
        public static final int NestmsetStringEntry = 1;
        public static final int[] NestmsetStringSizes = new int[]{2130969093, 2130969415, 2130969416, 2130969417, 2130969432, 2130969434, 2130969435, 2130969793, 2130969794, 2130969795, 2130969807, 2130969808, 2130969809};
        public static final int[] NestmsetStrings = new int[]{2130969137, 2130969141};
        public static final int NestmsetSuperclassNameIndex = 2;
        public static final int[] NestmsetTtl = new int[]{2130969101, 2130969159, 2130969360, 2130969444, 2130969450};
        public static final int NestmsetType = 1;
        public static final int NestmsetUnregisteredInstanceId = 5;
        public static final int NestmsetUnregisteredInstanceIdBytes = 6;
        public static final int NestsfgetDEFAULT_INSTANCE = 0;
        public static final int OnBackPressedDispatcherLifecycleOnBackPressedCancellable = 1;
        public static final int RemoteActionCompatParcelizer = 22;
        public static final int actionFormatChanged = 30;
        public static final int addAgents = 4;
        public static final int addAllAgents = 5;
        public static final int addAllClassInfo = 4;
        public static final int addAllData = 19;
        public static final int addAllDimension = 2;
        public static final int addAllElements = 4;
        public static final int addAllFieldNames = 2;
        public static final int addAllHtype = 21;
        public static final int addAllImagElements = 11;
        public static final int addAllIr = 1;
        public static final int addAllJc = 16;
        public static final int addAllMvmID = 18;
        public static final int addAllObjectID = 17;
        public static final int addAllPropertyClassName = 0;
        public static final int addAllPropertyName = 0;
        public static final int addAllPropertyNameIndex = 1;
        public static final int addAllPropertyValue = 1;
        /**
         * This array and hasStartIndex share their last two elements, 16844159 and 2130969276, and
         * differ only in the first: 16842804 here, 16843958 there.
         */
        public static final int[] addAllStringEntry = new int[]{16842804, 16844159, 2130969276};
        public static final int[] addAllStringSizes = new int[]{16843436, 16843437};
        public static final int addAllStrings = 0;
        public static final int addAllSuperclassNameIndex = 4;
        public static final int addClassInfo = 1;
        public static final int addData = 23;
        public static final int addDimension = 2;
        public static final int addElements = 2;
        public static final int addFieldNames = 0;
        public static final int addFieldNamesBytes = 6;
        public static final int[] addHtype = new int[]{16843071, 16843072, 2130968726, 2130968727, 2130968728, 2130968730, 2130968731, 2130968732, 2130968891, 2130968892, 2130968894, 2130968895, 2130968897};
        public static final int addImagElements = 13;
        public static final int[] addIr = new int[]{2130969171, 2130969277};
        public static final int addJc = 15;
        public static final int[] addMvmID = new int[]{2130969489, 2130969541};
        public static final int addObjectID = 3;
        public static final int[] addPropertyClassName = new int[]{2130968791, 2130969330, 2130969523};
        public static final int addPropertyName = 1;
        public static final int addPropertyNameIndex = 3;
        public static final int addPropertyValue = 2;
        public static final int addStringEntry = 2;
        public static final int addStringSizes = 1;
        public static final int[] addStrings = new int[]{2130968647, 2130968648, 2130968649, 2130968650};
        public static final int addSuperclassNameIndex = 0;
        public static final int appendModifier = 29;
        public static final int applyIconTintIfNecessary = 26;
        public static final int clearAgents = 2;
        public static final int[] clearAppData = new int[]{16843093, 16843097, 16843173, 2130969298, 2130969530};
        public static final int clearArrayID = 3;
        public static final int clearClassInfo = 12;
        public static final int[] clearClassNameIndex = new int[]{2130968805, 2130968806, 2130968807, 2130968898, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969027, 2130969090, 2130969353, 2130969512, 2130969514, 2130969599, 2130969746, 2130969748, 2130969749, 2130969756, 2130969759, 2130969762};
        public static final int[] clearData = new int[]{2130968620};
        public static final int clearDataFrame = 7;
        public static final int clearDevMessage = 9;
        public static final int clearDimension = 4;
        public static final int clearElements = 6;
        public static final int[] clearEnumerationNameIndex = new int[]{16843015, 2130968715, 2130968724, 2130968725};
        public static final int clearFaultCode = 12;
        public static final int clearFieldNames = 1;
        public static final int[] clearHtype = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968752, 2130968753, 2130968757, 2130968758, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968776, 2130968777, 2130968778, 2130968780, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968997, 2130969108, 2130969122, 2130969126, 2130969506, 2130969530, 2130969538, 2130969547, 2130969701, 2130969716};
        public static final int clearImagElements = 15;
        public static final int[] clearInstanceId = new int[]{2130969330};
        public static final int[] clearIr = new int[]{16842755, 16842960, 16842961};
        public static final int[] clearJc = new int[]{16843017, 16843264, 2130969092};
        public static final int clearMemoryLayout = 6;
        public static final int clearMessage = 10;
        public static final int clearMvmID = 1;
        public static final int clearMwtype = 10;
        public static final int clearNameIndex = 4;
        public static final int clearObjectID = 0;
        public static final int[] clearPropertyClassName = new int[]{2130969206, 2130969207};
        public static final int[] clearPropertyName = new int[]{16843173, 16843551, 16844359, 2130968621, 2130969192};
        public static final int clearPropertyNameIndex = 5;
        public static final int[] clearPropertyValue = new int[]{2130968883, 2130969470};
        public static final int[] clearServiceId = new int[]{16842972, 16843551, 2130969242, 2130969413, 2130969810};
        public static final int clearSharedData = 8;
        public static final int[] clearSignalStream = new int[]{16843126, 16843465, 2130969441};
        public static final int[] clearStartIndex = new int[]{2130968724, 2130969800};
        public static final int clearStringEntry = 1;
        public static final int clearStringSizes = 0;
        public static final int clearStrings = 1;
        public static final int clearSuperclassNameIndex = 9;
        public static final int[] clearTtl = new int[]{2130969587};
        public static final int clearType = 5;
        public static final int clearUnregisteredInstanceId = 9;
        public static final int collapseActionView = 28;
        public static final int dynamicMethod = 6;
        public static final int ensureAgentsIsMutable = 1;
        public static final int ensureClassInfoIsMutable = 7;
        public static final int[] ensureDataIsMutable = new int[]{16843016, 2130968746, 2130968747, 2130968748};
        /**
         * The array has 22 ascending elements. It starts with 16842804, which also starts
         * addAllStringEntry, clearHtype, getDefaultInstance and several others in this class.
         */
        public static final int[] ensureDimensionIsMutable = new int[]{16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968962, 2130968963, 2130968964, 2130968965, 2130968967, 2130968968, 2130968969, 2130968970, 2130968985, 2130969042, 2130969078, 2130969087, 2130969197, 2130969276, 2130969656, 2130969711};
        public static final int ensureElementsIsMutable = 0;
        public static final int ensureFieldNamesIsMutable = 4;
        public static final int[] ensureHtypeIsMutable = new int[]{2130968751, 2130968772, 2130968773, 2130968774, 2130969522, 2130969559, 2130969560};
        public static final int ensureImagElementsIsMutable = 12;
        public static final int[] ensureIrIsMutable = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969077, 2130969086, 2130969087, 2130969088, 2130969796};
        public static final int[] ensureJcIsMutable = new int[]{16842755, 16842961};
        public static final int ensureMvmIDIsMutable = 6;
        public static final int ensureObjectIDIsMutable = 5;
        public static final int[] ensurePropertyClassNameIsMutable = new int[]{2130969191, 2130969597};
        public static final int ensurePropertyNameIndexIsMutable = 8;
        /**
         * A long ascending array with the same run around 2130969208 to 2130969271 seen in
         * NestmclearStringSizes, ensurePropertyValueIsMutable and removePropertyValue. Unlike
         * NestmclearStringSizes, it includes 2130969242 but, like it, omits 2130969254, so the
         * runs match only in part.
         */
        public static final int[] ensurePropertyNameIsMutable = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673, 2130968674, 2130968745, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968877, 2130968880, 2130968881, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969200, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969267, 2130969271};
        /**
         * This array and removePropertyValue below look alike but are not equal. This one includes
         * 2130969226 and 2130969249, which removePropertyValue leaves out. removePropertyValue
         * instead has 16843189, 16843190, 2130968876 and 2130968944, which this one lacks.
         * java.util.Arrays.equals on the two is false.
         */
        public static final int[] ensurePropertyValueIsMutable = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968627, 2130968672, 2130968673, 2130968674, 2130968745, 2130968880, 2130968881, 2130968961, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969413, 2130969414, 2130969459, 2130969466, 2130969471, 2130969484, 2130969485, 2130969486, 2130969787, 2130969789, 2130969791, 2130969810};
        public static final int[] ensureStringEntryIsMutable = new int[]{2130968792, 2130969189};
        public static final int ensureStringSizesIsMutable = 2;
        public static final int[] ensureStringsIsMutable = new int[]{2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307};
        public static final int ensureSuperclassNameIndexIsMutable = 7;
        public static final int expandActionView = 32;
        public static final int[] getAccessibilityClassName = new int[]{2130969706};
        public static final int getActionProvider = 33;
        public static final int getActionView = 34;
        public static final int getAgents = 7;
        public static final int getAgentsCount = 8;
        public static final int getAgentsList = 9;
        public static final int getAgentsOrBuilder = 2;
        public static final int getAgentsOrBuilderList = 5;
        public static final int getAlphabeticModifiers = 35;
        public static final int getAlphabeticShortcut = 31;
        public static final int getAppData = 0;
        public static final int getArrayID = 4;
        public static final int getCallback = 36;
        public static final int getClassInfo = 6;
        public static final int getClassInfoCount = 2;
        public static final int getClassInfoList = 3;
        public static final int getClassInfoOrBuilder = 0;
        /**
         * The two elements are Attr.setElements (2130969591) and Attr.getElements (2130969593) as
         * plain numbers, in ascending order.
         */
        public static final int[] getClassInfoOrBuilderList = new int[]{2130969591, 2130969593};
        public static final int getClassNameIndex = 1;
        public static final int getContentDescription = 37;
        public static final int getData = 5;
        public static final int getDataCount = 6;
        public static final int getDataFrame = 9;
        public static final int getDataList = 4;
        public static final int getDataOrBuilder = 8;
        public static final int getDataOrBuilderList = 9;
        /**
         * Attr, Integer, String, Menu2 and Styleable declare getDefaultInstance as a scalar int,
         * but here it is a seven-element array. Code moved between holders must change how it
         * reads this name, not just its qualifier.
         */
        public static final int[] getDefaultInstance = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int getDevMessage = 17;
        public static final int getDevMessageBytes = 23;
        public static final int getDimension = 10;
        public static final int getDimensionCount = 8;
        public static final int getDimensionList = 12;
        public static final int getElements = 7;
        public static final int getElementsCount = 5;
        public static final int getElementsList = 2;
        public static final int getElementsOrBuilder = 3;
        public static final int getElementsOrBuilderList = 4;
        public static final int[] getEnumerationNameIndex = new int[]{2130968675, 2130968676};
        public static final int getFaultCode = 22;
        public static final int getFaultCodeBytes = 20;
        public static final int getFieldNames = 2;
        public static final int getFieldNamesBytes = 10;
        public static final int getFieldNamesCount = 9;
        public static final int getFieldNamesList = 7;
        public static final int getGroupId = 40;
        public static final int getHtype = 7;
        public static final int getHtypeCount = 1;
        public static final int getHtypeList = 10;
        public static final int getIcon = 38;
        public static final int getIconTintList = 39;
        public static final int getIconTintMode = 42;
        public static final int getImagElements = 16;
        public static final int getImagElementsCount = 2;
        public static final int[] getImagElementsList = new int[]{16843039, 16843040, 16843840, 2130968654, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130969095, 2130969299, 2130969300, 2130969301, 2130969444, 2130969446, 2130969447, 2130969450, 2130969530, 2130969538, 2130969542};
        public static final int getInflater = 24;
        public static final int[] getInstanceId = new int[]{16842948, 16842987, 16842993, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969202, 2130969505, 2130969566, 2130969577};
        public static final int[] getInstanceIdBytes = new int[]{2130969145};
        public static final int getIntent = 45;
        public static final int getItemData = 0;
        public static final int getItemId = 44;
        /**
         * A twelve-element ascending array. The scalar getJc and the scalar getIrCount sibling are
         * not related to it: getIrCount right below is itself a separate two-element array.
         */
        public static final int[] getIr = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] getIrCount = new int[]{16843173, 16844052};
        public static final int[] getIrList = new int[]{2130968623, 2130968687, 2130968709, 2130968899, 2130968920, 2130969133, 2130969134, 2130969135, 2130969136, 2130969442, 2130969508, 2130969509, 2130969510, 2130969812};
        public static final int getJc = 3;
        public static final int getJcCount = 5;
        public static final int getJcList = 4;
        public static final int getMemoryLayout = 11;
        public static final int getMenuInfo = 43;
        public static final int getMessage = 19;
        public static final int getMessageBytes = 21;
        public static final int getMvmID = 13;
        public static final int getMvmIDCount = 12;
        public static final int getMvmIDList = 11;
        public static final int getMwtype = 9;
        public static final int getMwtypeBytes = 8;
        public static final int getNameIndex = 8;
        public static final int getNumericModifiers = 41;
        public static final int getNumericShortcut = 50;
        public static final int getObjectID = 14;
        public static final int getObjectIDCount = 15;
        public static final int getObjectIDList = 18;
        public static final int getOrder = 49;
        public static final int getOrdering = 46;
        public static final int getPropertyClassName = 0;
        public static final int getPropertyClassNameCount = 2;
        public static final int getPropertyClassNameList = 0;
        public static final int[] getPropertyName = new int[]{16842766, 2130968654, 2130968655, 2130968690, 2130968981, 2130968997, 2130969035, 2130969036, 2130969108, 2130969120, 2130969352, 2130969481, 2130969506, 2130969530, 2130969538, 2130969547, 2130969798};
        public static final int getPropertyNameCount = 5;
        public static final int getPropertyNameIndex = 2;
        public static final int getPropertyNameIndexCount = 4;
        public static final int getPropertyNameIndexList = 3;
        public static final int getPropertyNameList = 3;
        public static final int getPropertyValue = 6;
        public static final int getPropertyValueCount = 4;
        /**
         * This single element, 2130968675, is also the first element of getEnumerationNameIndex,
         * which adds 2130968676 after it.
         */
        public static final int[] getPropertyValueList = new int[]{2130968675};
        public static final int getPropertyValueOrBuilder = 0;
        public static final int getPropertyValueOrBuilderList = 0;
        public static final int getServiceId = 1;
        public static final int getServiceIdBytes = 3;
        public static final int getSharedData = 17;
        public static final int getShortcut = 47;
        public static final int getShortcutLabel = 48;
        public static final int getSignalStream = 4;
        public static final int getSignalStreamBytes = 2;
        public static final int[] getStartIndex = new int[]{2130969725, 2130969726, 2130969727, 2130969779, 2130969780, 2130969781};
        public static final int getStringEntry = 0;
        public static final int getStringEntryCount = 1;
        public static final int[] getStringEntryList = new int[]{2130969295, 2130969297, 2130969422, 2130969609, 2130969747};
        public static final int getStringSizes = 2;
        public static final int[] getStringSizesCount = new int[]{16843296, 16843916, 2130969554, 2130969555, 2130969556, 2130969557};
        public static final int getStringSizesList = 1;
        public static final int getStrings = 3;
        public static final int getStringsCount = 0;
        public static final int getStringsList = 5;
        public static final int getSubMenu = 52;
        public static final int getSuperclassNameIndex = 6;
        public static final int[] getSuperclassNameIndexCount = new int[]{16843237, 2130968729, 2130968752, 2130968754, 2130968755, 2130968756, 2130968757, 2130969506, 2130969530, 2130969538, 2130969590, 2130969600, 2130969601};
        public static final int getSuperclassNameIndexList = 0;
        public static final int getSupportActionProvider = 53;
        public static final int getTitle = 54;
        public static final int getTitleCondensed = 55;
        public static final int getTitleForItemView = 51;
        public static final int getTooltipText = 57;
        public static final int getTtl = 0;
        public static final int getType = 13;
        public static final int getUnregisteredInstanceId = 14;
        public static final int getUnregisteredInstanceIdBytes = 13;
        public static final int getWindowAnimations = 25;
        public static final int hasArrayID = 15;
        public static final int hasClassNameIndex = 2;
        public static final int hasCollapsibleActionView = 59;
        public static final int hasDataFrame = 16;
        public static final int hasElements = 23;
        public static final int hasEnumerationNameIndex = 1;
        public static final int hasImagElements = 24;
        public static final int hasMemoryLayout = 14;
        public static final int hasMvmID = 26;
        public static final int hasNameIndex = 0;
        public static final int hasSharedData = 21;
        public static final int[] hasStartIndex = new int[]{16843958, 16844159, 2130969276};
        public static final int hasSubMenu = 62;
        public static final int hasText = 5;
        public static final int hasType = 20;
        public static final int initialize = 3;
        public static final int invoke = 56;
        public static final int isActionButton = 58;
        public static final int isActionViewExpanded = 63;
        public static final int isCheckable = 64;
        public static final int isChecked = 65;
        public static final int isEnabled = 67;
        public static final int isExclusiveCheckable = 66;
        public static final int isVisible = 68;
        public static final int[] mergeSharedData = new int[]{16843033, 2130969576, 2130969743, 2130969744};
        public static final int needsDividerAfter = 6;
        public static final int needsDividerBefore = 2;
        /**
         * The second empty array in this class. Like NestmaddDimension, it has length 0 and throws
         * on any index, and the two are distinct objects even though their contents compare equal.
         */
        public static final int[] newBuilder = new int[0];
        public static final int onClick = 4;
        public static final int onConfigurationChanged = 7;
        public static final int onMeasure = 8;
        public static final int onRestoreInstanceState = 9;
        public static final int onTouchEvent = 1;
        public static final int[] parseDelimitedFrom = new int[]{16843074, 2130969737, 2130969738, 2130969739};
        public static final int parseFrom = 0;
        /**
         * The largest array here, in ascending order. It holds ten numbers that equal Attr fields:
         * NestmaddDimension, MATLABArrayMATLAB_Array, NestmclearMemoryLayout,
         * NestmsetMemoryLayout, NestmsetArrayID, NestmsetSharedData, NestsfgetDEFAULT_INSTANCE,
         * clearDimension, NestmclearElements and MATLABArrayMATLAB_ArrayDouble. For example,
         * 2130968618 appears here and as Attr.NestmaddDimension, and each is an independent
         * literal.
         */
        public static final int[] parser = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968636, 2130968691, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968722, 2130968723, 2130968749, 2130968760, 2130968814, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130968821, 2130968846, 2130968848, 2130968869, 2130968900, 2130968945, 2130968946, 2130968947, 2130968951, 2130968956, 2130968974, 2130968975, 2130968978, 2130968979, 2130968980, 2130969116, 2130969132, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969451, 2130969452, 2130969453, 2130969474, 2130969476, 2130969490, 2130969492, 2130969493, 2130969494, 2130969518, 2130969519, 2130969520, 2130969521, 2130969568, 2130969569, 2130969620, 2130969679, 2130969681, 2130969682, 2130969683, 2130969685, 2130969686, 2130969687, 2130969688, 2130969699, 2130969700, 2130969763, 2130969764, 2130969766, 2130969767, 2130969805, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828};
        public static final int prefersCondensedTitle = 10;
        public static final int read = 6;
        public static final int registerAllExtensions = 2;
        public static final int removeAgents = 6;
        public static final int removeClassInfo = 11;
        public static final int removeData = 4;
        public static final int removeElements = 8;
        /**
         * The contents differ from ensurePropertyValueIsMutable, as listed on that field.
         * Concretely, the run here goes 2130969224, 2130969225, 2130969227, so the element after
         * 2130969225 is 2130969227.
         */
        public static final int[] removePropertyValue = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968627, 2130968672, 2130968673, 2130968674, 2130968745, 2130968876, 2130968880, 2130968881, 2130968944, 2130968961, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969413, 2130969414, 2130969459, 2130969466, 2130969471, 2130969486, 2130969789, 2130969791};
        public static final int requestsActionButton = 71;
        public static final int requiresActionButton = 70;
        public static final int[] requiresOverflow = new int[]{16842804, 2130968995, 2130968996};
        public static final int[] setAppData = new int[]{2130968635, 2130968958, 2130968959, 2130968960, 2130969275, 2130969347, 2130969354, 2130969418, 2130969426, 2130969438, 2130969507, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969771, 2130969772, 2130969773};
        public static final int setActionProvider = 69;
        public static final int[] setActionView = new int[]{16842927, 16843072, 2130968716, 2130968802, 2130968803, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130969294, 2130969296, 2130969349, 2130969358, 2130969420, 2130969421, 2130969475, 2130969608, 2130969610, 2130969611, 2130969746, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969757, 2130969758};
        public static final int[] setActionViewExpanded = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654};
        public static final int[] setAgents = new int[]{2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130969530, 2130969538, 2130969600, 2130969601};
        public static final int setAlphabeticShortcut = 2;
        public static final int setArrayID = 1;
        public static final int setBackgroundResource = 0;
        public static final int setCallback = 1;
        public static final int setCheckable = 11;
        public static final int setChecked = 15;
        public static final int setCheckedInt = 0;
        public static final int[] setClassInfo = new int[]{16843015, 2130968715, 2130968717, 2130968719, 2130968720, 2130968724, 2130968744, 2130968759, 2130968999, 2130969006, 2130969800};
        public static final int[] setClassNameIndex = new int[]{2130968632, 2130968633, 2130968671, 2130968813, 2130968966, 2130969094, 2130969567, 2130969722};
        public static final int setContentDescription = 6;
        public static final int setContentView = 10;
        public static final int setData = 3;
        public static final int setDataFrame = 2;
        public static final int setDevMessage = 13;
        public static final int setDevMessageBytes = 11;
        /**
         * The run 2130968656 to 2130968670 in this array skips 2130968661, which is the value of
         * Attr.NestmaddAllDimension. setDimension[5] is 2130968660 and setDimension[6] is
         * 2130968662, so counting up from index 1 is exact only through index 5.
         */
        public static final int[] setDimension = new int[]{2130968645, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130969118, 2130969119, 2130969350, 2130969429, 2130969431, 2130969803, 2130969804};
        public static final int[] setElements = new int[]{2130968615, 2130968654, 2130968981, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969111, 2130969359, 2130969422, 2130969444, 2130969446, 2130969447, 2130969504};
        public static final int setEnabled = 4;
        public static final int[] setEnumerationNameIndex = new int[]{16842931, 2130969203, 2130969204, 2130969205, 2130969254, 2130969264, 2130969265};
        public static final int setExclusiveCheckable = 3;
        public static final int setExpandedFormat = 14;
        public static final int setFaultCode = 16;
        public static final int setFaultCodeBytes = 15;
        public static final int setFieldNames = 3;
        public static final int setForceShowIcon = 23;
        public static final int setGroupDividerEnabled = 22;
        public static final int setHasDecor = 12;
        public static final int setHtype = 2;
        public static final int setIcon = 13;
        public static final int setIconTintList = 2;
        public static final int setIconTintMode = 5;
        public static final int setImagElements = 14;
        public static final int setInstanceId = 0;
        public static final int[] setInstanceIdBytes = new int[]{2130969443, 2130969449};
        public static final int[] setIntent = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969787};
        public static final int[] setIr = new int[]{2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085};
        public static final int setIsActionButton = 1;
        public static final int setItemInvoker = 12;
        public static final int[] setJc = new int[]{2130969299, 2130969300, 2130969301, 2130969444, 2130969446, 2130969447, 2130969450};
        public static final int setMemoryLayout = 5;
        public static final int[] setMenuInfo = new int[]{16842960, 2130968643, 2130968878, 2130968879, 2130968976, 2130969201, 2130969410, 2130969459, 2130969579, 2130969788, 2130969790};
        public static final int setMessage = 14;
        public static final int setMessageBytes = 18;
        public static final int setMvmID = 3;
        public static final int[] setMwtype = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968625, 2130968626, 2130968637, 2130968794, 2130968874, 2130968939, 2130969096, 2130969101, 2130969109, 2130969129, 2130969199, 2130969487, 2130969488, 2130969515, 2130969516, 2130969517, 2130969607, 2130969616, 2130969799, 2130969811};
        public static final int setMwtypeBytes = 3;
        public static final int setNameIndex = 7;
        public static final int setNumericShortcut = 0;
        public static final int setObjectID = 0;
        public static final int setOnActionExpandListener = 7;
        public static final int[] setOnMenuItemClickListener = new int[]{16842752, 16842970, 2130969445, 2130969448, 2130969721};
        public static final int setPadding = 20;
        public static final int setPopupCallback = 19;
        public static final int[] setPropertyClassName = new int[]{2130968634, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932, 2130969361};
        public static final int[] setPropertyName = new int[]{2130968804, 2130968981, 2130969020, 2130969021, 2130969108, 2130969547, 2130969551};
        public static final int setPropertyNameIndex = 6;
        /**
         * This one-element array holds 2130968981. The same number also appears in
         * MATLABArrayMATLAB_Array, NestmaddAllFieldNames, NestmsetDimension, setElements,
         * getPropertyName, setPropertyName and setTtl, each holding its own copy.
         */
        public static final int[] setPropertyValue = new int[]{2130968981};
        public static final int setServiceId = 1;
        public static final int setServiceIdBytes = 0;
        public static final int setSharedData = 7;
        public static final int setShortcut = 16;
        public static final int[] setShowAsAction = new int[]{16842960, 16842994, 16842995};
        public static final int[] setShowAsActionFlags = new int[]{2130968882, 2130969500, 2130969501, 2130969502, 2130969503};
        public static final int[] setSignalStream = new int[]{2130969364, 2130969801};
        public static final int[] setSignalStreamBytes = new int[]{2130968682};
        public static final int setStartIndex = 0;
        public static final int setStringEntry = 0;
        public static final int setStringSizes = 3;
        public static final int setStrings = 0;
        public static final int[] setSubMenu = new int[]{16842948};
        public static final int setSubMenuArrowVisible = 21;
        public static final int setSuperclassNameIndex = 1;
        public static final int[] setSupportActionProvider = new int[]{16842964, 2130968654, 2130968655};
        public static final int setTitle = 18;
        public static final int[] setTtl = new int[]{16842804, 16843087, 16843088, 2130968938, 2130968940, 2130968981, 2130969091, 2130969109, 2130969422, 2130969600, 2130969601, 2130969745};
        public static final int setType = 3;
        public static final int setUnregisteredInstanceId = 8;
        public static final int setUnregisteredInstanceIdBytes = 11;
        public static final int shouldAllowTextWithIcon = 14;
        public static final int showsIcon = 17;
        public static final int updateTextButtonVisibility = 0;
        public static final int valueOf = 17;
        public static final int values = 16;
        /**
         * As with every scalar here, this value is copied into readers when they are compiled.
         * Reading write touches no array field, so it does not trigger Array2's static
         * initializer.
         */
        public static final int write = 26;
    }

    /**
     * Menu2's 39 values are distinct and span 2132017221 (NestmaddAllDimension) to 2132017709
     * (setSharedData). NestmmergeSharedData, NestmclearSharedData, NestmsetDataFrame,
     * NestmsetDimension and NestmsetArrayID form the consecutive block 2132017463 to 2132017467.
     * Like the other holders, the fields are ordered by name, not by value.
     */
    public static final class Menu2 {
        public static final int MATLABArrayMATLAB_Array = 2132017241;
        public static final int NestmaddAllDimension = 2132017221;
        public static final int NestmaddDimension = 2132017245;
        public static final int NestmclearArrayID = 2132017239;
        public static final int NestmclearDataFrame = 2132017240;
        public static final int NestmclearDimension = 2132017352;
        public static final int NestmclearMemoryLayout = 2132017340;
        public static final int NestmclearSharedData = 2132017464;
        public static final int NestmclearType = 2132017418;
        public static final int NestmmergeSharedData = 2132017463;
        public static final int NestmsetArrayID = 2132017467;
        public static final int NestmsetDataFrame = 2132017465;
        public static final int NestmsetDimension = 2132017466;
        public static final int NestmsetMemoryLayout = 2132017474;
        public static final int NestmsetSharedData = 2132017473;
        public static final int NestmsetType = 2132017477;
        public static final int NestsfgetDEFAULT_INSTANCE = 2132017479;
        public static final int addAllDimension = 2132017478;
        public static final int addDimension = 2132017475;
        public static final int clearArrayID = 2132017482;
        public static final int clearDataFrame = 2132017524;
        public static final int clearDimension = 2132017522;
        public static final int clearMemoryLayout = 2132017525;
        public static final int clearSharedData = 2132017523;
        public static final int clearType = 2132017513;
        public static final int dynamicMethod = 2132017563;
        public static final int ensureDimensionIsMutable = 2132017527;
        public static final int getArrayID = 2132017622;
        public static final int getDefaultInstance = 2132017539;
        public static final int mergeSharedData = 2132017526;
        public static final int newBuilder = 2132017538;
        public static final int parseDelimitedFrom = 2132017544;
        public static final int parseFrom = 2132017553;
        public static final int parser = 2132017561;
        public static final int setArrayID = 2132017560;
        public static final int setDataFrame = 2132017545;
        public static final int setDimension = 2132017562;
        public static final int setMemoryLayout = 2132017564;
        public static final int setSharedData = 2132017709;
    }

    /**
     * Styleable holds only scalar ints, from 2131165311 (NestmaddAllDimension) to 2131165997
     * (NestmsetImagElements). Its names overlap Attr's but are not the same set. It has
     * NestmaddAllImagElements and NestmsetImagElements, which Attr lacks, and lacks
     * MATLABArrayMATLAB_ArrayDouble, which Attr has. Code switched between the two holders must be
     * checked name by name.
     */
    public static final class Styleable {
        public static final int MATLABArrayMATLAB_Array = 2131165326;
        public static final int MATLABArrayMATLAB_ArrayCell = 2131165875;
        public static final int MATLABArrayMATLAB_ArrayChar = 2131165973;
        public static final int NestmaddAllDimension = 2131165311;
        public static final int NestmaddAllElements = 2131165877;
        public static final int NestmaddAllImagElements = 2131165991;
        public static final int NestmaddDimension = 2131165355;
        public static final int NestmaddElements = 2131165874;
        public static final int NestmaddImagElements = 2131165990;
        public static final int NestmclearArrayID = 2131165330;
        public static final int NestmclearDataFrame = 2131165331;
        public static final int NestmclearDimension = 2131165357;
        public static final int NestmclearElements = 2131165900;
        public static final int NestmclearImagElements = 2131165992;
        public static final int NestmclearMemoryLayout = 2131165443;
        public static final int NestmclearSharedData = 2131165427;
        public static final int NestmclearType = 2131165423;
        public static final int NestmmergeSharedData = 2131165358;
        public static final int NestmremoveElements = 2131165951;
        public static final int NestmsetArrayID = 2131165480;
        public static final int NestmsetDataFrame = 2131165482;
        public static final int NestmsetDimension = 2131165478;
        public static final int NestmsetElements = 2131165931;
        public static final int NestmsetImagElements = 2131165997;
        public static final int NestmsetMemoryLayout = 2131165570;
        public static final int NestmsetSharedData = 2131165483;
        public static final int NestmsetType = 2131165699;
        public static final int NestsfgetDEFAULT_INSTANCE = 2131165705;
        public static final int addAllDimension = 2131165702;
        public static final int addAllElements = 2131165920;
        public static final int addDimension = 2131165698;
        public static final int addElements = 2131165902;
        public static final int clearArrayID = 2131165773;
        public static final int clearDataFrame = 2131165781;
        public static final int clearDimension = 2131165789;
        public static final int clearElements = 2131165967;
        public static final int clearMemoryLayout = 2131165790;
        public static final int clearSharedData = 2131165775;
        public static final int clearType = 2131165774;
        public static final int dynamicMethod = 2131165808;
        public static final int ensureDimensionIsMutable = 2131165793;
        public static final int ensureElementsIsMutable = 2131165962;
        public static final int getArrayID = 2131165812;
        public static final int getDataFrame = 2131165853;
        public static final int getDefaultInstance = 2131165791;
        public static final int getDimension = 2131165820;
        public static final int getDimensionCount = 2131165821;
        public static final int getDimensionList = 2131165813;
        public static final int getElements = 2131165956;
        public static final int getElementsCount = 2131165972;
        public static final int getElementsList = 2131165975;
        public static final int getElementsOrBuilder = 2131165974;
        public static final int getElementsOrBuilderList = 2131165989;
        public static final int getMemoryLayout = 2131165815;
        public static final int getSharedData = 2131165862;
        public static final int getType = 2131165860;
        public static final int hasArrayID = 2131165856;
        public static final int hasDataFrame = 2131165854;
        public static final int hasMemoryLayout = 2131165861;
        public static final int hasSharedData = 2131165878;
        public static final int hasType = 2131165876;
        public static final int mergeSharedData = 2131165792;
        public static final int newBuilder = 2131165794;
        public static final int parseDelimitedFrom = 2131165795;
        public static final int parseFrom = 2131165798;
        public static final int parser = 2131165802;
        public static final int removeElements = 2131165965;
        public static final int setArrayID = 2131165803;
        public static final int setDataFrame = 2131165797;
        public static final int setDimension = 2131165796;
        public static final int setElements = 2131165971;
        public static final int setMemoryLayout = 2131165810;
        public static final int setSharedData = 2131165807;
        public static final int setType = 2131165809;
    }
}
