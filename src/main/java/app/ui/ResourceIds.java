/*
 * Holds only constant data and no behaviour: the outer class declares no fields, and its three
 * nested classes never refer to one another, so there are no methods, no shared mutable state and
 * no required order of calls. The scalar members are initialised from literals, which makes them
 * constant expressions: code compiled against them embeds the number itself, and reading one does
 * not start initialisation of the class that declares it. The int[] members are different, because
 * they are built at run time when their nested class is first initialised, and every reader then
 * shares that one array. Some simple names appear in two nested classes with different values, and
 * once with different types, so callers have to qualify them by class.
 */
package app.ui;

/**
 * Holder for three nested groups of integer constants: styleable indices and arrays, layout ids
 * and styleable attribute id arrays. It has no members of its own, and being final it cannot be
 * subclassed.
 */
public final class ResourceIds {
    /**
     * Holds two kinds of member. The int scalars all fall between 0 and 123. The int[] arrays hold
     * entries from two far higher bands, and each array is written in strictly ascending order.
     * Scalar values repeat across names, so a number read back at run time cannot be mapped to a
     * single name. No constructor is declared here, so the implicit public one allows instances,
     * although the class has no instance state.
     */
    public static final class StyleableIds {

        /**
         * Its value of 15 is shared with MATLABArrayMATLAB_Array. Every scalar here is a
         * compile-time constant, so a class compiled against this one keeps the old number after a
         * value changes here, until that class is recompiled too.
         */
        public static final int ActionMenuItemView = 15;
        public static final int ActivityResultRegistry1 = 9;
        /**
         * Cymetro holds 19 and Cymetro1 holds 17. The trailing digit in the second name sets up no
         * offset or order between the two, and each value stands on its own.
         */
        public static final int Cymetro = 19;
        public static final int Cymetro1 = 17;
        public static final int CymetroAgentInfo = 2;
        public static final int CymetroAgentInfoBuilder = 3;
        public static final int CymetroAgentInfoBuilderIA = 6;
        public static final int CymetroAgentInfoOrBuilder = 5;
        public static final int CymetroListAgentsRequest = 4;
        /**
         * Equals CymetroAgentInfo, since both are 2, and a switch over these scalars could not use
         * both as case labels: the compiler rejects duplicate labels.
         */
        public static final int CymetroListAgentsRequestBuilder = 2;
        /**
         * The brackets after the name give the same type as int[], so this field is an array and
         * not a scalar, despite sitting among scalars. Entries rise strictly, first the
         * 16842xxx–16843xxx values and then those from 2130968672 upward. Code that reads by
         * position, for example CymetroListAgentsRequestBuilderIA[0] giving 16842948, depends on
         * this exact order, and inserting an entry moves every later one up by one index.
         */
        public static final int CymetroListAgentsRequestBuilderIA[] = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968745, 2130968880, 2130968881, 2130969097, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969351, 2130969355, 2130969362, 2130969366};
        public static final int CymetroListAgentsRequestOrBuilder = 8;
        public static final int CymetroListAgentsResponse = 3;
        public static final int CymetroListAgentsResponseBuilder = 23;
        public static final int CymetroListAgentsResponseBuilderIA = 22;
        public static final int CymetroListAgentsResponseOrBuilder = 25;
        public static final int CymetroMOSErrorResponse = 29;
        public static final int CymetroMOSErrorResponseBuilder = 55;
        public static final int CymetroMOSErrorResponseBuilderIA = 54;
        public static final int CymetroMOSErrorResponseOrBuilder = 56;
        public static final int CymetroMOSMessage = 61;
        public static final int CymetroMOSMessageBuilder = 60;
        public static final int CymetroMOSMessageBuilderIA = 64;
        public static final int CymetroMOSMessageOrBuilder = 67;
        public static final int CymetroRegisterAgentRequest = 66;
        public static final int CymetroRegisterAgentRequestBuilder = 65;
        public static final int CymetroRegisterAgentRequestBuilderIA = 62;
        public static final int CymetroRegisterAgentRequestOrBuilder = 68;
        public static final int CymetroRegisterAgentResponse = 69;
        /**
         * Has two entries, so only indices 0 and 1 are valid.
         * CymetroRegisterAgentResponseBuilder[1] yields 2130969436, and index 2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int CymetroRegisterAgentResponseBuilder[] = {2130969433, 2130969436};
        public static final int CymetroRegisterAgentResponseBuilderIA = 71;
        /**
         * Ten entries, all from the higher band, ascending from 2130968624 to 2130969789. The last
         * valid index is 9.
         */
        public static final int CymetroRegisterAgentResponseOrBuilder[] = {2130968624, 2130968627, 2130968961, 2130969412, 2130969414, 2130969459, 2130969484, 2130969485, 2130969486, 2130969789};
        /**
         * The value 0 recurs across many scalars, for example CymetroUnregisterAgentResponse and
         * CymetroUpdateRegistrationResponseBuilder, so a stored 0 identifies none of them by
         * itself.
         */
        public static final int CymetroUnregisterAgentRequest = 0;
        public static final int CymetroUnregisterAgentRequestBuilder = 1;
        public static final int CymetroUnregisterAgentRequestBuilderIA = 1;
        /**
         * Six entries, ascending from 2130968630 to 2130969548. Its length is 6, so index 5 is the
         * last one that can be read.
         */
        public static final int CymetroUnregisterAgentRequestOrBuilder[] = {2130968630, 2130968921, 2130969200, 2130969373, 2130969413, 2130969548};
        public static final int CymetroUnregisterAgentResponse = 0;
        public static final int CymetroUnregisterAgentResponseBuilder = 1;
        public static final int CymetroUnregisterAgentResponseBuilderIA = 0;
        public static final int CymetroUnregisterAgentResponseOrBuilder = 5;
        public static final int CymetroUpdateRegistrationRequest = 3;
        public static final int CymetroUpdateRegistrationRequestBuilder = 7;
        public static final int CymetroUpdateRegistrationRequestBuilderIA = 6;
        public static final int CymetroUpdateRegistrationRequestOrBuilder = 4;
        public static final int CymetroUpdateRegistrationResponse = 1;
        public static final int CymetroUpdateRegistrationResponseBuilder = 0;
        public static final int CymetroUpdateRegistrationResponseBuilderIA = 8;
        /**
         * Two entries, 2130968789 at index 0 and 2130969652 at index 1.
         */
        public static final int CymetroUpdateRegistrationResponseOrBuilder[] = {2130968789, 2130969652};
        public static final int AppCompatActivity = 13;
        public static final int ComponentActivity = 0;
        public static final int ComponentActivity2 = 4;
        public static final int ComponentActivity3 = 8;
        public static final int ComponentActivity4 = 6;
        public static final int ComponentActivity6 = 5;
        public static final int IconCompatParcelizer = 2;
        public static final int ImmLeaksCleaner = 7;
        /**
         * LayoutIds declares a field with this same name that holds 2131428161. If both are
         * statically imported on demand, the unqualified name is ambiguous and fails to compile.
         * Writing StyleableIds.MATLABArrayMATLAB_Array selects this value of 15.
         */
        public static final int MATLABArrayMATLAB_Array = 15;
        public static final int MATLABArrayMATLAB_ArrayCell = 65;
        public static final int MATLABArrayMATLAB_ArrayChar = 84;
        public static final int MATLABArrayMATLAB_ArrayDouble = 86;
        public static final int MATLABArrayMATLAB_ArrayHandle_Object_Ref = 96;
        /**
         * Equals MATLABArrayMATLAB_ArrayString, since both are 59. A lookup keyed by value would
         * therefore keep only one of the two names, and a map built from them would see the second
         * put replace the first.
         */
        public static final int MATLABArrayMATLAB_ArrayInt16 = 59;
        public static final int MATLABArrayMATLAB_ArrayInt32 = 58;
        public static final int MATLABArrayMATLAB_ArrayInt64 = 60;
        public static final int MATLABArrayMATLAB_ArrayInt8 = 66;
        public static final int MATLABArrayMATLAB_ArrayLogical = 67;
        public static final int MATLABArrayMATLAB_ArrayMvmID = 71;
        public static final int MATLABArrayMATLAB_ArrayObject = 72;
        public static final int MATLABArrayMATLAB_ArrayObjects = 7;
        public static final int MATLABArrayMATLAB_ArraySingle = 5;
        public static final int MATLABArrayMATLAB_ArraySparse = 6;
        public static final int MATLABArrayMATLAB_ArrayString = 59;
        public static final int MATLABArrayMATLAB_ArrayStruct = 81;
        public static final int MATLABArrayMATLAB_ArrayUint16 = 99;
        public static final int MATLABArrayMATLAB_ArrayUint32 = 98;
        public static final int MATLABArrayMATLAB_ArrayUint64 = 102;
        public static final int MATLABArrayMATLAB_ArrayUint8 = 105;
        public static final int MATLABArrayMATLAB_ClassInfo = 101;
        public static final int MATLABArrayMATLAB_ClassInfoTable = 7;
        public static final int MATLABArrayMATLAB_Name = 4;
        public static final int MATLABArrayMATLAB_Shared_Data = 7;
        public static final int MATLABArrayMATLAB_Shared_Strings = 6;
        public static final int MATLABArrayMATLAB_SharedArrays = 18;
        public static final int MenuItemImpl = 2;
        /**
         * Several other scalars here also hold 1, including write, hasText, showsIcon and
         * onRestoreInstanceState, so 1 by itself cannot single one of them out.
         */
        public static final int NestmaddAgents = 1;
        public static final int NestmaddAllAgents = 4;
        public static final int NestmaddAllClassInfo = 3;
        public static final int NestmaddAllData = 97;
        public static final int NestmaddAllDimension = 22;
        public static final int NestmaddAllElements = 66;
        public static final int NestmaddAllFieldNames = 83;
        public static final int NestmaddAllHtype = 103;
        public static final int NestmaddAllImagElements = 89;
        public static final int NestmaddAllIr = 23;
        public static final int NestmaddAllJc = 3;
        /**
         * Holds 104, as NestmaddAllPropertyNameIndex does, so the two names are interchangeable
         * wherever only the number is compared.
         */
        public static final int NestmaddAllMvmID = 104;
        public static final int NestmaddAllObjectID = 102;
        public static final int NestmaddAllPropertyClassName = 70;
        public static final int NestmaddAllPropertyName = 68;
        public static final int NestmaddAllPropertyNameIndex = 104;
        public static final int NestmaddAllPropertyValue = 73;
        public static final int NestmaddAllStringEntry = 11;
        public static final int NestmaddAllStringSizes = 56;
        public static final int NestmaddAllStrings = 58;
        public static final int NestmaddAllSuperclassNameIndex = 100;
        public static final int NestmaddClassInfo = 6;
        public static final int NestmaddData = 100;
        /**
         * Also declared as an array through the trailing brackets. It opens with the same 16842948
         * as CymetroListAgentsRequestBuilderIA and rises strictly to 2130969810. Even where two of
         * these arrays list the same numbers, == between any two fields is false, because each
         * initialiser creates a separate array. Only Arrays.equals compares contents.
         */
        public static final int NestmaddDimension[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968627, 2130968672, 2130968673, 2130968674, 2130968745, 2130968880, 2130968881, 2130968961, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969413, 2130969414, 2130969459, 2130969466, 2130969471, 2130969484, 2130969485, 2130969486, 2130969787, 2130969789, 2130969791, 2130969810};
        public static final int NestmaddElements = 68;
        public static final int NestmaddFieldNames = 82;
        public static final int NestmaddFieldNamesBytes = 89;
        public static final int NestmaddHtype = 101;
        public static final int NestmaddImagElements = 85;
        public static final int NestmaddIr = 22;
        public static final int NestmaddJc = 20;
        public static final int NestmaddMvmID = 106;
        /**
         * Holds 109, as NestmaddSuperclassNameIndex does.
         */
        public static final int NestmaddObjectID = 109;
        public static final int NestmaddPropertyClassName = 76;
        public static final int NestmaddPropertyName = 77;
        public static final int NestmaddPropertyNameIndex = 111;
        public static final int NestmaddPropertyValue = 75;
        public static final int NestmaddStringEntry = 2;
        public static final int NestmaddStringSizes = 60;
        public static final int NestmaddStrings = 62;
        public static final int NestmaddSuperclassNameIndex = 109;
        public static final int NestmclearAgents = 5;
        public static final int NestmclearAppData = 0;
        public static final int NestmclearArrayID = 14;
        public static final int NestmclearClassInfo = 10;
        public static final int NestmclearClassNameIndex = 74;
        public static final int NestmclearData = 108;
        /**
         * Here the name holds an int[], but LayoutIds uses the same name for a plain int,
         * 2131427796. Qualifying it with the wrong nested class gives a type mismatch at compile
         * time, not a wrong value at run time.
         */
        public static final int NestmclearDataFrame[] = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673, 2130968674, 2130968745, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968877, 2130968880, 2130968881, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969200, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969267, 2130969271};
        public static final int NestmclearDevMessage = 27;
        public static final int NestmclearDimension = 5;
        public static final int NestmclearElements = 74;
        public static final int NestmclearEnumerationNameIndex = 80;
        public static final int NestmclearFaultCode = 28;
        public static final int NestmclearFieldNames = 85;
        public static final int NestmclearHtype = 107;
        public static final int NestmclearImagElements = 88;
        public static final int NestmclearInstanceId = 1;
        public static final int NestmclearIr = 21;
        public static final int NestmclearJc = 0;
        public static final int NestmclearMemoryLayout = 1;
        public static final int NestmclearMessage = 30;
        public static final int NestmclearMvmID = 105;
        public static final int NestmclearMwtype = 2;
        public static final int NestmclearNameIndex = 15;
        public static final int NestmclearObjectID = 112;
        public static final int NestmclearPropertyClassName = 82;
        public static final int NestmclearPropertyName = 81;
        public static final int NestmclearPropertyNameIndex = 107;
        public static final int NestmclearPropertyValue = 79;
        public static final int NestmclearServiceId = 3;
        public static final int NestmclearSharedData = 0;
        public static final int NestmclearSignalStream = 4;
        /**
         * Has twenty-one entries. The first sixteen, from 16843551 to 2130969791, are the same as
         * those of NestmsetSignalStreamBytes. The tails differ: this array ends with 2130969814 to
         * 2130969818, and the other ends with 2130969813 to 2130969817.
         */
        public static final int NestmclearStartIndex[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968922, 2130969093, 2130969413, 2130969415, 2130969789, 2130969791, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818};
        public static final int NestmclearStringEntry = 8;
        public static final int NestmclearStringSizes = 61;
        public static final int NestmclearStrings = 64;
        public static final int NestmclearSuperclassNameIndex = 106;
        public static final int NestmclearTtl = 8;
        public static final int NestmclearType = 17;
        public static final int NestmclearUnregisteredInstanceId = 3;
        public static final int NestmmergeSharedData = 16;
        public static final int NestmremoveAgents = 7;
        public static final int NestmremoveClassInfo = 8;
        public static final int NestmremoveData = 110;
        public static final int NestmremoveElements = 73;
        public static final int NestmremovePropertyValue = 78;
        public static final int NestmsetAgents = 9;
        public static final int NestmsetAppData = 5;
        public static final int NestmsetArrayID = 19;
        /**
         * Nineteen ascending entries. The first ten run contiguously from 16843551 to 16843560,
         * and 2130969791 is last, so NestmsetClassInfo[18] is 2130969791.
         */
        public static final int NestmsetClassInfo[] = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968922, 2130969093, 2130969413, 2130969415, 2130969787, 2130969789, 2130969791};
        public static final int NestmsetClassNameIndex = 87;
        public static final int NestmsetData = 111;
        public static final int NestmsetDataFrame = 4;
        public static final int NestmsetDevMessage = 26;
        public static final int NestmsetDevMessageBytes = 33;
        public static final int NestmsetDimension = 3;
        public static final int NestmsetElements = 70;
        public static final int NestmsetEnumerationNameIndex = 89;
        public static final int NestmsetFaultCode = 34;
        public static final int NestmsetFaultCodeBytes = 32;
        public static final int NestmsetFieldNames = 86;
        public static final int NestmsetHtype = 113;
        public static final int NestmsetImagElements = 87;
        public static final int NestmsetInstanceId = 9;
        public static final int NestmsetInstanceIdBytes = 7;
        public static final int NestmsetIr = 18;
        public static final int NestmsetJc = 14;
        public static final int NestmsetMemoryLayout = 2;
        public static final int NestmsetMessage = 31;
        public static final int NestmsetMessageBytes = 38;
        public static final int NestmsetMvmID = 114;
        public static final int NestmsetMwtype = 8;
        public static final int NestmsetMwtypeBytes = 10;
        public static final int NestmsetNameIndex = 10;
        /**
         * Two entries, 2130968883 and 2130969470. Any index other than 0 or 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int NestmsetObjectID[] = {2130968883, 2130969470};
        public static final int NestmsetPropertyClassName = 85;
        public static final int NestmsetPropertyName = 83;
        public static final int NestmsetPropertyNameIndex = 108;
        public static final int NestmsetPropertyValue = 88;
        public static final int NestmsetServiceId = 6;
        public static final int NestmsetServiceIdBytes = 10;
        public static final int NestmsetSharedData = 18;
        public static final int NestmsetSignalStream = 11;
        /**
         * Shares its first sixteen entries with NestmclearStartIndex but ends one lower, at
         * 2130969817, so Arrays.equals on the two arrays returns false even though both have
         * length 21.
         */
        public static final int NestmsetSignalStreamBytes[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968922, 2130969093, 2130969413, 2130969415, 2130969789, 2130969791, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817};
        public static final int NestmsetStartIndex = 9;
        public static final int NestmsetStringEntry = 10;
        public static final int NestmsetStringSizes = 63;
        public static final int NestmsetStrings = 68;
        public static final int NestmsetSuperclassNameIndex = 117;
        public static final int NestmsetTtl = 9;
        public static final int NestmsetType = 34;
        public static final int NestmsetUnregisteredInstanceId = 4;
        public static final int NestmsetUnregisteredInstanceIdBytes = 2;
        public static final int NestsfgetDEFAULT_INSTANCE = 6;
        public static final int OnBackPressedDispatcherLifecycleOnBackPressedCancellable = 11;
        public static final int RemoteActionCompatParcelizer = 9;
        public static final int actionFormatChanged = 5;
        public static final int addAgents = 12;
        public static final int addAllAgents = 10;
        public static final int addAllClassInfo = 0;
        /**
         * Both addAllClassInfo and addAllData hold 0, as do clearAppData and several others here.
         */
        public static final int addAllData = 0;
        public static final int addAllDimension = 27;
        public static final int addAllElements = 71;
        public static final int addAllFieldNames = 87;
        public static final int addAllHtype = 13;
        public static final int addAllImagElements = 92;
        public static final int addAllIr = 17;
        public static final int addAllJc = 16;
        public static final int addAllMvmID = 1;
        /**
         * Starts like NestmaddDimension but differs in its contents. It includes 2130969415, which
         * that array lacks, and it leaves out some of that array's values, such as 2130969211, so
         * comparing the two with Arrays.equals gives false.
         */
        public static final int addAllObjectID[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968627, 2130968672, 2130968673, 2130968674, 2130968745, 2130968880, 2130968961, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969208, 2130969209, 2130969210, 2130969214, 2130969218, 2130969219, 2130969220, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969237, 2130969242, 2130969243, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969413, 2130969414, 2130969415, 2130969459, 2130969466, 2130969471, 2130969484, 2130969485, 2130969486, 2130969787, 2130969789, 2130969791, 2130969810};
        public static final int addAllPropertyClassName = 91;
        public static final int addAllPropertyName = 92;
        public static final int addAllPropertyNameIndex = 113;
        public static final int addAllPropertyValue = 94;
        public static final int addAllStringEntry = 1;
        public static final int addAllStringSizes = 65;
        public static final int addAllStrings = 69;
        public static final int addAllSuperclassNameIndex = 112;
        public static final int addClassInfo = 9;
        public static final int addData = 26;
        public static final int addDimension = 25;
        public static final int addElements = 72;
        public static final int addFieldNames = 88;
        public static final int addFieldNamesBytes = 90;
        public static final int addHtype = 24;
        public static final int addImagElements = 91;
        public static final int addIr = 15;
        public static final int addJc = 19;
        public static final int addMvmID = 4;
        public static final int addObjectID = 8;
        public static final int addPropertyClassName = 95;
        public static final int addPropertyName = 90;
        public static final int addPropertyNameIndex = 114;
        public static final int addPropertyValue = 96;
        public static final int addStringEntry = 16;
        public static final int addStringSizes = 67;
        public static final int addStrings = 66;
        public static final int addSuperclassNameIndex = 116;
        public static final int appendModifier = 3;
        public static final int applyIconTintIfNecessary = 4;
        public static final int clearAgents = 11;
        public static final int clearAppData = 0;
        public static final int clearArrayID = 26;
        public static final int clearClassInfo = 9;
        public static final int clearClassNameIndex = 100;
        public static final int clearData = 1;
        public static final int clearDataFrame = 36;
        public static final int clearDevMessage = 41;
        public static final int clearDimension = 37;
        public static final int clearElements = 78;
        public static final int clearEnumerationNameIndex = 101;
        public static final int clearFaultCode = 43;
        public static final int clearFieldNames = 93;
        public static final int clearHtype = 3;
        public static final int clearImagElements = 90;
        public static final int clearInstanceId = 5;
        public static final int clearIr = 28;
        public static final int clearJc = 30;
        public static final int clearMemoryLayout = 39;
        public static final int clearMessage = 42;
        public static final int clearMvmID = 23;
        public static final int clearMwtype = 9;
        public static final int clearNameIndex = 14;
        public static final int clearObjectID = 6;
        public static final int clearPropertyClassName = 97;
        public static final int clearPropertyName = 98;
        public static final int clearPropertyNameIndex = 118;
        public static final int clearPropertyValue = 105;
        public static final int clearServiceId = 4;
        public static final int clearSharedData = 38;
        public static final int clearSignalStream = 3;
        public static final int clearStartIndex = 17;
        public static final int clearStringEntry = 15;
        public static final int clearStringSizes = 72;
        public static final int clearStrings = 70;
        public static final int clearSuperclassNameIndex = 121;
        public static final int clearTtl = 7;
        public static final int clearType = 35;
        /**
         * Two entries: clearUnregisteredInstanceId[0] is 2130968937 and
         * clearUnregisteredInstanceId[1] is 2130969201.
         */
        public static final int clearUnregisteredInstanceId[] = {2130968937, 2130969201};
        public static final int collapseActionView = 1;
        public static final int dynamicMethod = 53;
        public static final int ensureAgentsIsMutable = 0;
        public static final int ensureClassInfoIsMutable = 11;
        public static final int ensureDataIsMutable = 5;
        public static final int ensureDimensionIsMutable = 42;
        public static final int ensureElementsIsMutable = 77;
        public static final int ensureFieldNamesIsMutable = 92;
        public static final int ensureHtypeIsMutable = 7;
        public static final int ensureImagElementsIsMutable = 93;
        public static final int ensureIrIsMutable = 2;
        public static final int ensureJcIsMutable = 29;
        public static final int ensureMvmIDIsMutable = 0;
        public static final int ensureObjectIDIsMutable = 20;
        public static final int ensurePropertyClassNameIsMutable = 104;
        public static final int ensurePropertyNameIndexIsMutable = 119;
        public static final int ensurePropertyNameIsMutable = 106;
        public static final int ensurePropertyValueIsMutable = 103;
        public static final int ensureStringEntryIsMutable = 13;
        public static final int ensureStringSizesIsMutable = 71;
        public static final int ensureStringsIsMutable = 74;
        public static final int ensureSuperclassNameIndexIsMutable = 122;
        public static final int expandActionView = 6;
        public static final int getAccessibilityClassName = 17;
        public static final int getActionProvider = 8;
        public static final int getActionView = 10;
        public static final int getAgents = 15;
        public static final int getAgentsCount = 13;
        public static final int getAgentsList = 16;
        public static final int getAgentsOrBuilder = 24;
        public static final int getAgentsOrBuilderList = 19;
        public static final int getAlphabeticModifiers = 9;
        public static final int getAlphabeticShortcut = 7;
        public static final int getAppData = 15;
        public static final int getArrayID = 50;
        public static final int getCallback = 1;
        public static final int getClassInfo = 5;
        public static final int getClassInfoCount = 3;
        public static final int getClassInfoList = 2;
        public static final int getClassInfoOrBuilder = 6;
        public static final int getClassInfoOrBuilderList = 1;
        public static final int getClassNameIndex = 23;
        public static final int getContentDescription = 3;
        public static final int getData = 14;
        public static final int getDataCount = 16;
        public static final int getDataFrame = 56;
        public static final int getDataList = 15;
        public static final int getDataOrBuilder = 25;
        public static final int getDataOrBuilderList = 2;
        public static final int getDefaultInstance = 40;
        public static final int getDevMessage = 48;
        public static final int getDevMessageBytes = 51;
        public static final int getDimension = 55;
        public static final int getDimensionCount = 59;
        /**
         * Three scalars share 57: getDimensionList, getJcList and getObjectIDList. Code that
         * switches on a value of 57 cannot tell them apart.
         */
        public static final int getDimensionList = 57;
        public static final int getElements = 76;
        public static final int getElementsCount = 83;
        public static final int getElementsList = 81;
        public static final int getElementsOrBuilder = 82;
        public static final int getElementsOrBuilderList = 80;
        public static final int getEnumerationNameIndex = 24;
        public static final int getFaultCode = 52;
        public static final int getFaultCodeBytes = 49;
        public static final int getFieldNames = 91;
        public static final int getFieldNamesBytes = 96;
        public static final int getFieldNamesCount = 95;
        public static final int getFieldNamesList = 97;
        public static final int getGroupId = 2;
        public static final int getHtype = 28;
        public static final int getHtypeCount = 29;
        public static final int getHtypeList = 30;
        /**
         * Five entries: 2130968882, then the contiguous run 2130969500 to 2130969503, so
         * getIcon[4] is 2130969503.
         */
        public static final int getIcon[] = {2130968882, 2130969500, 2130969501, 2130969502, 2130969503};
        public static final int getIconTintList = 0;
        /**
         * Fifteen entries. Only the first one, 16842960, comes from the lower band, and the
         * remaining fourteen rise from 2130968576 to 2130969806.
         */
        public static final int getIconTintMode[] = {16842960, 2130968576, 2130968577, 2130968788, 2130968976, 2130969130, 2130969131, 2130969410, 2130969415, 2130969437, 2130969459, 2130969527, 2130969788, 2130969797, 2130969806};
        public static final int getImagElements = 95;
        public static final int getImagElementsCount = 98;
        public static final int getImagElementsList = 99;
        public static final int getInflater = 11;
        public static final int getInstanceId = 13;
        public static final int getInstanceIdBytes = 17;
        public static final int getIntent = 0;
        public static final int getIr = 32;
        /**
         * Holds 54, which is also the value of getObjectIDCount.
         */
        public static final int getIrCount = 54;
        public static final int getIrList = 35;
        public static final int getItemData = 14;
        public static final int getItemId = 2;
        /**
         * Holds 33, as getObjectID does.
         */
        public static final int getJc = 33;
        public static final int getJcCount = 55;
        public static final int getJcList = 57;
        public static final int getMemoryLayout = 58;
        public static final int getMenuInfo = 4;
        public static final int getMessage = 50;
        public static final int getMessageBytes = 53;
        public static final int getMvmID = 31;
        public static final int getMvmIDCount = 32;
        public static final int getMvmIDList = 34;
        public static final int getMwtype = 12;
        public static final int getMwtypeBytes = 6;
        public static final int getNameIndex = 12;
        public static final int getNumericModifiers = 1;
        public static final int getNumericShortcut = 5;
        public static final int getObjectID = 33;
        public static final int getObjectIDCount = 54;
        public static final int getObjectIDList = 57;
        public static final int getOrder = 4;
        public static final int getOrdering = 3;
        public static final int getPropertyClassName = 20;
        public static final int getPropertyClassNameCount = 21;
        public static final int getPropertyClassNameList = 16;
        public static final int getPropertyName = 13;
        public static final int getPropertyNameCount = 27;
        /**
         * At 123 this is the largest scalar in StyleableIds. Every other scalar here lies between
         * 0 and this value.
         */
        public static final int getPropertyNameIndex = 123;
        public static final int getPropertyNameIndexCount = 2;
        public static final int getPropertyNameIndexList = 0;
        public static final int getPropertyNameList = 19;
        public static final int getPropertyValue = 18;
        public static final int getPropertyValueCount = 17;
        public static final int getPropertyValueList = 26;
        public static final int getPropertyValueOrBuilder = 8;
        public static final int getPropertyValueOrBuilderList = 24;
        public static final int getServiceId = 1;
        /**
         * Thirteen entries, all in the higher band, from 2130969093 to 2130969809.
         */
        public static final int getServiceIdBytes[] = {2130969093, 2130969415, 2130969416, 2130969417, 2130969432, 2130969434, 2130969435, 2130969793, 2130969794, 2130969795, 2130969807, 2130969808, 2130969809};
        public static final int getSharedData = 63;
        public static final int getShortcut = 6;
        public static final int getShortcutLabel = 7;
        public static final int getSignalStream = 18;
        public static final int getSignalStreamBytes = 20;
        public static final int getStartIndex = 4;
        public static final int getStringEntry = 12;
        /**
         * Twelve entries, ascending from 2130968922 to 2130969789.
         */
        public static final int getStringEntryCount[] = {2130968922, 2130968961, 2130969093, 2130969181, 2130969415, 2130969459, 2130969461, 2130969462, 2130969463, 2130969464, 2130969561, 2130969789};
        public static final int getStringEntryList = 18;
        public static final int getStringSizes = 77;
        public static final int getStringSizesCount = 79;
        public static final int getStringSizesList = 78;
        public static final int getStrings = 75;
        public static final int getStringsCount = 84;
        public static final int getStringsList = 80;
        public static final int getSubMenu = 8;
        public static final int getSuperclassNameIndex = 1;
        public static final int getSuperclassNameIndexCount = 4;
        public static final int getSuperclassNameIndexList = 5;
        public static final int getSupportActionProvider = 9;
        public static final int getTitle = 11;
        public static final int getTitleCondensed = 10;
        public static final int getTitleForItemView = 12;
        public static final int getTooltipText = 0;
        public static final int getTtl = 0;
        public static final int getType = 61;
        public static final int getUnregisteredInstanceId = 0;
        public static final int getUnregisteredInstanceIdBytes = 1;
        public static final int getWindowAnimations = 3;
        public static final int hasArrayID = 62;
        public static final int hasClassNameIndex = 1;
        public static final int hasCollapsibleActionView = 14;
        public static final int hasDataFrame = 60;
        /**
         * Holds 64, as hasMemoryLayout does.
         */
        public static final int hasElements = 64;
        public static final int hasEnumerationNameIndex = 4;
        public static final int hasImagElements = 65;
        public static final int hasMemoryLayout = 64;
        /**
         * Holds 69, as hasSharedData does.
         */
        public static final int hasMvmID = 69;
        public static final int hasNameIndex = 0;
        public static final int hasSharedData = 69;
        public static final int hasStartIndex = 5;
        /**
         * A one-element array: hasSubMenu.length is 1 and hasSubMenu[0] is 2130968877. Any other
         * index throws.
         */
        public static final int hasSubMenu[] = {2130968877};
        public static final int hasText = 1;
        public static final int hasType = 67;
        public static final int initialize = 4;
        public static final int isActionButton = 13;
        public static final int mergeSharedData = 41;
        public static final int needsDividerAfter = 0;
        /**
         * Five entries. Two are from the lower band, 16842972 and 16843551, and three are from the
         * higher band, ending at 2130969810.
         */
        public static final int needsDividerBefore[] = {16842972, 16843551, 2130969242, 2130969413, 2130969810};
        public static final int newBuilder = 44;
        public static final int onClick = 3;
        public static final int onConfigurationChanged = 0;
        /**
         * Two entries, one from each band: 16842960 at index 0 and 2130968882 at index 1.
         */
        public static final int onMeasure[] = {16842960, 2130968882};
        public static final int onRestoreInstanceState = 1;
        /**
         * Holds a single entry, 2130968941, so onTouchEvent[0] is the only readable element.
         */
        public static final int onTouchEvent[] = {2130968941};
        public static final int parseDelimitedFrom = 43;
        public static final int parseFrom = 45;
        public static final int parser = 48;
        public static final int prefersCondensedTitle = 0;
        /**
         * Nineteen entries, all from the higher band. They include the contiguous run 2130969571
         * to 2130969575 and end at 2130969773.
         */
        public static final int read[] = {2130968635, 2130968958, 2130968959, 2130968960, 2130969275, 2130969347, 2130969354, 2130969418, 2130969426, 2130969438, 2130969507, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969771, 2130969772, 2130969773};
        public static final int registerAllExtensions = 20;
        public static final int removeAgents = 18;
        public static final int removeClassInfo = 8;
        public static final int removeData = 22;
        public static final int removeElements = 75;
        public static final int removePropertyValue = 102;
        public static final int setAgents = 17;
        public static final int setAppData = 6;
        public static final int setArrayID = 49;
        public static final int setBackgroundResource = 12;
        public static final int setCheckable = 7;
        public static final int setChecked = 10;
        public static final int setClassInfo = 7;
        public static final int setClassNameIndex = 22;
        public static final int setContentView = 3;
        public static final int setData = 18;
        public static final int setDataFrame = 47;
        public static final int setDevMessage = 39;
        public static final int setDevMessageBytes = 40;
        public static final int setDimension = 46;
        public static final int setElements = 79;
        public static final int setEnumerationNameIndex = 15;
        /**
         * Twelve entries. The first nine run from 16843552 to 16843560, and the last is
         * 2130969787.
         */
        public static final int setExpandedFormat[] = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969787};
        public static final int setFaultCode = 47;
        public static final int setFaultCodeBytes = 46;
        public static final int setFieldNames = 94;
        public static final int setForceShowIcon = 9;
        /**
         * Eleven entries. The only lower-band value is 16842960, at index 0.
         */
        public static final int setGroupDividerEnabled[] = {16842960, 2130968643, 2130968878, 2130968879, 2130968976, 2130969201, 2130969410, 2130969459, 2130969579, 2130969788, 2130969790};
        public static final int setHasDecor = 10;
        public static final int setHtype = 21;
        public static final int setIcon = 6;
        public static final int setImagElements = 94;
        public static final int setInstanceId = 11;
        public static final int setInstanceIdBytes = 2;
        public static final int setIr = 25;
        public static final int setItemInvoker = 8;
        public static final int setJc = 31;
        public static final int setMemoryLayout = 51;
        public static final int setMessage = 45;
        public static final int setMessageBytes = 44;
        public static final int setMvmID = 19;
        public static final int setMwtype = 11;
        public static final int setMwtypeBytes = 7;
        public static final int setNameIndex = 13;
        public static final int setObjectID = 17;
        public static final int setPadding = 2;
        public static final int setPopupCallback = 4;
        public static final int setPropertyClassName = 107;
        public static final int setPropertyName = 28;
        public static final int setPropertyNameIndex = 120;
        /**
         * As with every array field here, final fixes only the reference and not the elements. All
         * readers share the single array created when StyleableIds is initialised, so a value
         * written into one element through this field is seen by every other reader.
         */
        public static final int setPropertyValue[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968627, 2130968672, 2130968673, 2130968674, 2130968745, 2130968876, 2130968880, 2130968881, 2130968944, 2130968961, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969097, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969413, 2130969414, 2130969459, 2130969466, 2130969471, 2130969486, 2130969789, 2130969791};
        public static final int setServiceId = 1;
        public static final int setServiceIdBytes = 8;
        public static final int setSharedData = 52;
        public static final int setShortcut = 5;
        public static final int setSignalStream = 10;
        public static final int setSignalStreamBytes = 14;
        public static final int setStartIndex = 3;
        public static final int setStringEntry = 14;
        public static final int setStringSizes = 73;
        public static final int setStrings = 76;
        public static final int setSubMenuArrowVisible = 0;
        /**
         * Eleven entries, all from the higher band, rising from 2130968634 to 2130969361. The last
         * valid index is 10.
         */
        public static final int setSuperclassNameIndex[] = {2130968634, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932, 2130969361};
        public static final int setTitle = 0;
        public static final int setTtl = 12;
        public static final int setType = 54;
        public static final int setUnregisteredInstanceId = 5;
        public static final int setUnregisteredInstanceIdBytes = 2;
        public static final int shouldAllowTextWithIcon = 18;
        public static final int showsIcon = 1;
        public static final int updateTextButtonVisibility = 16;
        public static final int valueOf = 56;
        /**
         * Holds 55, the same value as getDimension and getJcCount.
         */
        public static final int values = 55;
        /**
         * Scalars here are not laid out in numeric order, and each carries its own literal. Adding
         * or removing a name anywhere in StyleableIds therefore changes no other constant's value.
         */
        public static final int write = 1;
    }

    /**
     * Both constants are far larger than any StyleableIds scalar. Each name also exists in
     * StyleableIds with a different value, and in one case a different type.
     */
    public static final class LayoutIds {
        /**
         * The value is 16,055,486 below Integer.MAX_VALUE, which is 2147483647. Int arithmetic
         * that adds more than that to it wraps to a negative number without any exception.
         */
        public static final int MATLABArrayMATLAB_Array = 2131428161;
        /**
         * Here the name is a plain int and compiles as a constant expression, so unlike its int[]
         * namesake it can serve as a switch case label.
         */
        public static final int NestmclearDataFrame = 2131427796;

        /**
         * Because the constructor is private, new LayoutIds() compiles only inside ResourceIds.
         * Nothing here calls it, and no instance is needed because every member is static.
         */
        private LayoutIds() {
        }
    }

    /**
     * Declares no constructor, so unlike LayoutIds it has an implicit public one. Its three arrays
     * are not constant expressions: they are read at run time, and the first read of any of them
     * initialises Attrs.
     */
    public static final class Attrs {
        /**
         * Eight entries: six from the lower band, 16843003 to 16843313, followed by 2130969578 and
         * 2130969786.
         */
        public static final int[] ANDROID_STYLEABLE_A = {
                                                            16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130969578, 2130969786
                                                        };
        /**
         * Eight entries: two from the lower band, 16842930 and 16843049, then six from the higher
         * band, ending at 2130969440.
         */
        public static final int[] ANDROID_STYLEABLE_B = {
                                                            16842930, 16843049, 2130968957, 2130969089, 2130969100, 2130969356, 2130969439, 2130969440
                                                        };
        /**
         * Eighteen entries, all from the higher band, so the valid indices run from 0 to 17 and
         * APP_STYLEABLE[17] is 2130969802.
         */
        public static final int[] APP_STYLEABLE = {
                                                      2130968646, 2130969179, 2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969190, 2130969195, 2130969472, 2130969528, 2130969529, 2130969592, 2130969622, 2130969802
                                                  };
    }
}
