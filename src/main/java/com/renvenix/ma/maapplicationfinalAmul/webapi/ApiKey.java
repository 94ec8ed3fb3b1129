/*
 * Collects string constants for key names under one type. Interface fields are implicitly public
 * static final, so callers read them as ApiKey.NAME and nothing here holds state. Most values
 * equal their constant's name, but a few do not, and some keys differ only by letter case.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

public interface ApiKey {
    String pEntryType = "pEntryType";
    String pModel = "pModel";
    String pIMEI = "pIMEI";
    String pOTP = "pOTP";
    String pOSVersion = "pOSVersion";
    String pDeviceId = "pDeviceId";
    String pFCMId = "pFCMId";
    String pStart = "pStart";
    String pXdata = "pXdata";
    String pYdata = "pYdata";
    String pSystemType = "pSystemType";
    String pSabhasadId = "pSabhasadId";
    String pIsKiosk = "pIsKiosk";
    String pToDate = "pToDate";
    String pFromDate = "pFromDate";
    /**
     * pFromShift holds "pShift", the same value as pShift below, so these two constants name one
     * key while pToShift has its own.
     */
    String pFromShift = "pShift";
    String pToShift = "pToShift";
    String pAppKey = "pAppKey";
    String pScreenResolution = "pScreenResolution";
    String pServerDate = "pServerDate";
    String pOperator = "pOperator";
    String pAppVersion = "pAppVersion";
    String pTokenNo = "pTokenNo";
    /**
     * pICode and pIcode further down hold different strings. Java string and JSON key matching is
     * case-sensitive, so they are separate keys.
     */
    String pICode = "pICode";
    String pShift = "pShift";
    /**
     * The value is X-ApiVersion rather than a p-prefixed name, so the constant's name does not
     * give its text.
     */
    String pAccept = "X-ApiVersion";
    String pOsType = "pOsType";
    String pAppType = "pAppType";
    String pLang = "pLang";
    String pSlipNo = "pSlipNo";
    /**
     * Holds sType, not pSlipType.
     */
    String pSlipType = "sType";
    String pRecCount = "pRecCount";
    String pUploadPhoto = "pUploadPhoto";
    String pImageTimeStamp = "pImageTimeStamp";
    /**
     * preccount and pstart differ from pRecCount and pStart only by case and are therefore
     * distinct keys.
     */
    String preccount = "preccount";
    String pstart = "pstart";
    String pAccCode = "pAccCode";
    String pAccountCode = "pAccountCode";
    String pAccountName = "pAccountName";
    String pClosingBalance = "pClosingBalance";
    String pYearId = "pYearId";
    String pMonthId = "pMonthId";
    String pMobileNo = "pMobileNo";

    /**
     * Name and value differ here: the constant holds pAppNotificationId.
     */
    String pNotificationId = "pAppNotificationId";
    String pDate = "pDate";
    String pGCMId = "pGCMId";
    String pIcode = "pIcode";

    //Common
    String strVersion = "Version";
    /**
     * strServerDate and strData hold the same text, ServerDate and Data, that ResponseParser reads
     * as literal keys from a response, as does strVersion with Version.
     */
    String strServerDate = "ServerDate";
    String strKey = "Key";
    String strValues = "Values";
    String strData = "Data";

    String strName = "Name";
    String strId = "Id";
    String strIsMandatory = "IsMandatory";

    //language
    String strLanguageData = "LanguageData";
    String strLanguageList = "LanguageList";
    String strLanguageFullName = "LanguageFullName";

    //mandli
    String mandliCode = "MandliCode";
    String mandliName = "MandliName";
    String unionName = "UnionName";

    /**
     * These two hold the text 0 rather than a key name.
     */
    String strPOSTYPE = "0";
    String strPISKIOSK = "0";
    /**
     * The lower-case qty, amount, fat, iCode and rate are distinct from the capitalised Qty,
     * Amount, Fat, ICode and Rate below, because keys match by case.
     */
    String strQty = "qty";
    String strAmount = "amount";
    String strFat = "fat";
    String strICode = "iCode";
    String strRate = "rate";

    String DateStr = "DateStr";
    String SrNo = "SrNo";
    String ICode = "ICode";
    String Description = "Description";
    String Fat = "Fat";
    String EQty = "EQty";
    String EAmt = "EAmt";
    String MQty = "MQty";
    String MAmt = "MAmt";
    String EntryTime = "EntryTime";

    String hasEQty = "hasEQty";
    String hasMQty = "hasMQty";

    String OldFat = "OldFat";
    String OldQty = "OldQty";
    String OldAmount = "OldAmount";
    String OldRate = "OldRate";
    String OldEntryTime = "OldEntryTime";


    String imagePath = "ImagePath";
    String sName = "SName";
    String sId = "SId";
    String isMember = "IsMember";
    String societyId = "SocietyId";
    String sabhasadId = "SabhasadId";
    String AccountCode = "AccountCode";
    String AccountName = "AccountName";
    String ClosingAmount = "ClosingAmount";
    String Dbcr = "Dbcr";
    String Date = "Date";
    String Amount = "Amount";
    String bankName = "BankName";
    String ifscCode = "IFSCCode";
    String branchCode = "BranchCode";
    String accountNo = "AccountNo";
    String address = "Address";
    String Year = "Year";
    String Month = "Month";
    String Day = "Day";
    String YearId = "YearId";
    String MonthId = "MonthId";

    String ChartLineX = "ChartLineX";
    String ChartLineY = "ChartLineY";
    String LegendLineX = "LegendLineX";
    String LegendLineY = "LegendLineY";
    String XData = "XData";
    String YData = "YData";

    String mobileNo = "MobileNo";
    String Date_en = "Date_en";
    String Day_en = "Day_en";
    String Year_en = "Year_en";
    String QtyIncrease = "QtyIncrease";
    String AmountIncrease = "AmountIncrease";
    String FatIncrease = "FatIncrease";

    String Shift = "Shift";
    String Current_MilkRate = "Current_MilkRate";
    String Feedback = "Feedback";
    String Rate = "Rate";
    String Qty = "Qty";

    String MilkTrends = "MilkTrends";
    String DashBoardDetail = "DashBoardDetail";
    String Count = "Count";
}
