/*
 * Pulls the sender, subject and body out of a WAP push intent. The slc type is read as raw text,
 * and the sic type is decoded through SiPduParser. parse returns -1 on failure, 1 when text was
 * extracted, and 0 for any other type. Callers read the package-private fields only after parse
 * has run.
 */
package unnamed;

import android.content.Intent;

public final class WapPushParser
{
	Intent intent;
	String body;
	String from;
	String subject;
	int pduType;

	public WapPushParser(Intent intent)
	{
		this.intent = intent;
		this.body = null;
		this.from = null;
		this.subject = null;
		this.pduType = 3;
	}

	public final int parse()
	{
		int rc = 0;
		if (this.intent == null)
		{
			rc = -1;
		}
		else
		{
			from = intent.getStringExtra("from");
			byte[] data = intent.getByteArrayExtra("data");
			if (data == null)
			{
				rc = -1;
			}
			else if (intent.getType().equals("application/vnd.wap.slc"))
			{
				// Seven header bytes and three trailing bytes are dropped. For example, 20 bytes
				// of data give a 10-byte body from indexes 7 to 16.
				if (data.length < 10)
					return -1;
				pduType = 2;
				this.subject = null;
				int j = 0;
				byte[] bType = new byte[data.length - 10];// skip the WAP push header and trailer
				for (int i = 7; i <= (data.length - 4); i++, j++)
					bType[j] = data[i];

				this.body = new String(bType);
				rc = 1;
			}
			else if (intent.getType().equals("application/vnd.wap.sic"))
			{
				pduType = 1;

				SiPduParser sic = new SiPduParser(data);
				byte[] pdu = sic.pdu;
				// The first four bytes form a header: version, format, charset, and a fourth byte
				// that is skipped. The content starts at offset 4.
				if (pdu == null || pdu.length < 4)
					return -1;

				int PDUlenth = sic.pdu.length;
				byte PDUversion = pdu[0];
				byte DataFornatAccumulatedDigits = pdu[1];
				sic.charset = pdu[2];
				// The buffer holds at least 1024 bytes, and any bytes after the copied content
				// stay zero.
				byte[] data1 = new byte[Math.max(1024, PDUlenth - 4)];
				System.arraycopy(pdu, 4, data1, 0, ((PDUlenth - 4) + 0));

				int babialang;
				// Only versions 1 and 2 with format 5 are decoded. sic.parse must return 0 for the
				// href and text to be used, and every other path gives 2 or 1, so parse returns
				// -1.
				if (PDUversion == 2 || PDUversion == 1)
				{
					if (DataFornatAccumulatedDigits == 5)
					{
						babialang = sic.parse(data1);
					}
					else if (DataFornatAccumulatedDigits == 6)
					{
						babialang = 2;
					}
					else
						babialang = 1;
				}
				else
				{
					babialang = 1;
				}

				if (babialang != 0)
				{
					rc = -1;
				}
				else
				{
					this.body = sic.href;
					this.subject = sic.text;
					rc = 1;
				}
			}
			else
			{
				pduType = 3;
			}

		}
		return rc;

	}

}
