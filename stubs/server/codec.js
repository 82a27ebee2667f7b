// The reversible encoding the app's Config.encryptCredentials / DecryptCredentials apply to credentials, phone
// numbers, Facebook ids and the MATRIID of links; the stand-in server reads and writes the same form.

function encrypt(text) {
  return Buffer.from(String(text), 'utf8').toString('base64');
}

function decrypt(text) {
  return Buffer.from(String(text), 'base64').toString('utf8');
}

// A value the app URL-encoded itself before the form encoding arrives still escaped once.
function unescape(value) {
  const text = String(value == null ? '' : value);
  if (!/%[0-9A-Fa-f]{2}/.test(text)) return text;
  try {
    return decodeURIComponent(text);
  } catch (e) {
    return text;
  }
}

// An encoded field of a request, as plain text.
function secret(value) {
  return decrypt(unescape(value)).trim();
}

module.exports = { encrypt, decrypt, unescape, secret };
