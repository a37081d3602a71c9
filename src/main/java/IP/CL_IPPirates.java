package IP;

import Application.Model.CL_Pirates;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Licence.CL_Registry;

import Upgrade.CL_HTTPGetFile;

import java.io.File;
import java.util.ArrayList;

public class CL_IPPirates implements CL_Constants {

	// Returns 0 if the user is not listed, 1 if the list could not be downloaded, 2 if the user is listed
	public static int forceTest(String _sText) {

        if (new File(PATH_PIRATES).exists()) {
            new File(PATH_PIRATES).delete();
		}
        boolean bOK=false;
        int iCount=0;
        while (!bOK && iCount<3) {
        	bOK = CL_HTTPGetFile.getFile("http://www.vendor.example/pirates/ECPIRATES.XML", PATH_PIRATES);
        	iCount++;
        	try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {}
        }
        if (!bOK) {
        	if (new File(PATH_PIRATES).exists()) {
                new File(PATH_PIRATES).delete();
    		}
        	return 1;
        }
		ArrayList<CL_BeanPirate> alPirates = CL_Pirates.selectAll();
		for (int i=0;i<alPirates.size();i++) {
			// Detect pirates
			if (alPirates.get(i).getUser().equals(_sText)) {
				// Register block
				CL_Registry.block();
				
				// Insert IP
				CL_IP.insertIP(_sText, "PIRATE");
				bOK = false;
			}
		}
		if (bOK) {
			// User is not in the pirates list
			// Reset from block
			CL_Registry.resetPirate();
			return 0;
		} else {
			// User is in the pirates list
			// Register block
			CL_Registry.block();
			return 2;
		}
	}
}
