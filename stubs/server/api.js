// REST handlers of the stand-in server: the paths of the app's Retrofit interfaces (ApiInterface, BmApiInterface) and
// the full addresses UrlParserNew builds, on stored data. Success is RESPONSECODE 1 with ERRCODE 0; a failure is
// RESPONSECODE 2 with one of the ERR codes below and a message.
const path = require('path');
const crypto = require('crypto');
const codec = require('./codec');
const options = require('./options');

const ERR = {
  PARAM: 1, // a missing or wrong value
  NO_ACCOUNT: 2, // no account for that email or Facebook id
  PASSWORD: 3, // wrong password
  EMAIL_FREE: 4, // email check: not registered yet
  EMAIL_FACEBOOK: 5, // email check: the account signs in with Facebook
  EMAIL_TAKEN: 6, // the email is registered already
  SESSION: 7, // ID / TOKENID do not make a session
  CODE: 8, // wrong or expired code
  NOT_FOUND: 9, // no such member or photo
  UNPAID: 10, // the payment was not completed
  NO_SUPER_CHAT: 12, // no super chats left
  RESEND_LIMIT: 143, // too many codes asked for one number
};

const CODE_TTL = 30 * 60 * 1000;
const ONLINE_WINDOW = 15 * 60 * 1000;
const PAGE = 20;
const MAX_PHOTOS = 6; // the most photos a member may hold (the login answer's PHOTOUPCOUNT)
const FREE_DAILY_SWIPES = 10; // likes and skips a free member makes a day; then the matches wait for tomorrow

const PACKAGES = [
  { PACKAGEID: '1', PACKAGENAME: 'Premium 1 month', PACKAGEAMOUNT: '30', CURRENCY: 'USD', PACKAGEDURATION: '1 month', MONTHS: 1 },
  { PACKAGEID: '2', PACKAGENAME: 'Premium 3 months', PACKAGEAMOUNT: '75', CURRENCY: 'USD', PACKAGEDURATION: '3 months', MONTHS: 3 },
  { PACKAGEID: '3', PACKAGENAME: 'Premium 6 months', PACKAGEAMOUNT: '120', CURRENCY: 'USD', PACKAGEDURATION: '6 months', MONTHS: 6 },
];

const FEATURES = {
  TITLE: ['Unlimited swipes', 'See who viewed you', 'See who liked you', 'Undo skips', 'Premium badge', 'All filters',
    'Super chats'],
  CONTENT: ['Swipe as much as you like', 'Know who looked at your profile', 'Like them back at once',
    'Bring back the profiles you skipped', 'Stand out in matches', 'Find exactly who you look for',
    'Start a chat before a match'],
  IMAGES: ['swipes', 'viewed', 'liked', 'skipped', 'premium', 'filters', 'superchat'],
};

const LOSS = {
  CONTENT: ['All filters on your matches', 'Chat with your matches', 'See who viewed your profile'],
  IMAGES: ['filters', 'matches', 'viewedprofile'],
};

const PARTNER_APP = 'https://api.partnerapp.example';

function ok(extra) {
  return { RESPONSECODE: 1, ERRCODE: 0, MSG: '', ...extra };
}

function fail(code, msg, extra) {
  return { RESPONSECODE: 2, ERRCODE: code, MSG: msg, ...extra };
}

function date(ms) {
  return new Date(ms).toISOString().slice(0, 19).replace('T', ' ');
}

function age(member) {
  if (!member.DOB) return 0;
  const now = new Date();
  const dob = new Date(Number(member.DOB.y), Number(member.DOB.m) - 1, Number(member.DOB.d));
  let years = now.getFullYear() - dob.getFullYear();
  if (now < new Date(now.getFullYear(), dob.getMonth(), dob.getDate())) years--;
  return years;
}

function int(value) {
  const n = parseInt(value, 10);
  return Number.isNaN(n) ? 0 : n;
}

function list(value) {
  return String(value || '').split('~').map((s) => s.trim()).filter((s) => s !== '');
}

class Api {
  constructor(store, chat) {
    this.store = store;
    this.chat = chat; // tells whether a member is connected to the chat server
  }

  get data() {
    return this.store.data;
  }

  // --- helpers on stored data

  session(p, allowDeleted) {
    const member = this.data.members[String(p.ID || '')];
    if (!member || (member.deleted && !allowDeleted)) return null;
    if (!p.TOKENID || !member.tokens.includes(p.TOKENID)) return null;
    member.lastSeen = Date.now();
    if (member.membership && member.membership.expiry < Date.now()) {
      member.MEMTYPE = 'F';
      member.membership = null;
    }
    return member;
  }

  isOnline(member) {
    return member.online || Date.now() - member.lastSeen < ONLINE_WINDOW || this.chat.isConnected(member.MATRIID);
  }

  blocked(a, b) {
    return this.data.blocks.some((x) => (x.from === a && x.to === b) || (x.from === b && x.to === a));
  }

  find(listName, from, to) {
    return this.data[listName].find((x) => x.from === from && x.to === to);
  }

  photoUrl(base, file) {
    return `${base}/image.datingapp.example/photo/files/${file}`;
  }

  mainPhoto(member) {
    return member.photos.find((p) => p.MAINPHOTO) || member.photos[0] || null;
  }

  redirect(member) {
    const p = member.profile;
    const done = (v) => (v !== undefined && v !== '' ? '1' : '0');
    const s = [];
    s[0] = member.NAME && member.GENDER && member.DOB ? '1' : '0';
    s[1] = member.photos.length > 0 ? '1' : '0';
    s[2] = member.selfie ? (member.selfie.STATUS === 1 ? '1' : '2') : '0';
    ['Height', 'MaritalStatus', 'EatingHabits', 'DrinkingHabits', 'SmokingHabits', 'HairType', 'Education', 'Occupation',
      'City', 'ResidentStatus', 'Ethnicity', 'Nationality', 'EyeColor', 'HairColor'].forEach((f, i) => { s[3 + i] = done(p[f]); });
    s[17] = member.phone.verified ? '1' : '0';
    s[18] = done(p.ProfileDescription);
    s[19] = done(p.Relocate);
    s[20] = done(p.EyeWear);
    return `${s.slice(0, 3).join('~')}^${s.slice(3, 18).join('~')}^${s.slice(18).join('~')}`;
  }

  place(member) {
    const p = member.profile;
    const r = options.findResidence(`${p.Country}-${p.State}-${p.City}`);
    return r || { CITYNAME: '', STATENAME: '', COUNTRYNAME: options.label('COUNTRY', p.Country) };
  }

  // A member as the match cards and the view profile page read it (MatchesListParser.MatchesValues).
  card(member, viewer, base) {
    const p = member.profile;
    const place = this.place(member);
    const main = this.mainPhoto(member);
    return {
      BASIC: { NAME: member.NAME, AGE: String(age(member)), GENDER: member.GENDER, HEIGHT: int(p.Height),
        MARITALSTATUS: int(p.MaritalStatus), SMOKINGHABITS: int(p.SmokingHabits), DRINKINGHABITS: int(p.DrinkingHabits),
        EATINGHABITS: int(p.EatingHabits), ID: member.MATRIID },
      FAMILY: { ETHNICITY: int(p.Ethnicity) },
      OTHERINFO: { BLOCKED: viewer && this.find('blocks', viewer.MATRIID, member.MATRIID) ? 1 : 0,
        SHORTLISTED: viewer && this.find('likes', viewer.MATRIID, member.MATRIID) ? 1 : 0,
        ONLINESTATUS: this.isOnline(member) ? 1 : 0, REWARDCHAT: viewer ? viewer.rewardChat : 0,
        ENTRYTYPE: member.MEMTYPE, SEEKMRG: String(p.EyeWear || '') },
      PROFESSIONAL: { EDUCATION: int(p.Education), OCCUPATION: int(p.Occupation), OCCUPATIONINDETAIL: p.OccupationInDetail || '' },
      RELIGIOUS: { SECT: int(p.HairType), READQURAN: int(p.HairColor), PRACTICERELIGION: int(p.EyeColor) },
      LOCATION: { COUNTRY: place.COUNTRYNAME, STATE: place.STATENAME, CITY: place.CITYNAME, RELOCATE: int(p.Relocate),
        RESIDENTSTATUS: int(p.ResidentStatus), NATIONALITY: int(p.Nationality) },
      PHOTO: { PHOTOAVAILABLE: member.photos.length > 0 ? 'Y' : 'N', PHOTOCOUNT: member.photos.length,
        PHOTOURL: member.photos.map((ph) => this.photoUrl(base, ph.FILE)), THUMIMG: main ? this.photoUrl(base, main.FILE) : '' },
      ABOUTME: { PROFILEDESCRIPTION: p.ProfileDescription || '' },
    };
  }

  // A member as the lists read it (ViewedYouListParser.SearchProfile; also the online members' profiles).
  row(member, viewer, base, extra) {
    const p = member.profile;
    const place = this.place(member);
    const main = this.mainPhoto(member);
    return {
      MATRIID: member.MATRIID, NAME: member.NAME, AGE: age(member), GENDER: member.GENDER, HEIGHT: int(p.Height),
      CITY: place.CITYNAME, STATE: place.STATENAME, COUNTRY: place.COUNTRYNAME, OCCUPATION: int(p.Occupation),
      OCCUPATIONINDETAIL: p.OccupationInDetail || '', EATINGHABITS: int(p.EatingHabits), RESIDENTSTATUS: int(p.ResidentStatus),
      SECT: int(p.HairType), ENTRYTYPE: member.MEMTYPE, BLOCKED: this.find('blocks', viewer.MATRIID, member.MATRIID) ? 1 : 0,
      PHOTOAVAILABLE: main ? 'Y' : 'N', PHOTOPATH: main ? this.photoUrl(base, main.FILE) : '',
      ONLINESTATUS: this.isOnline(member) ? 1 : 0, MESSAGE: '', LIKEDON: '', SKIPPEDON: '', VIEWEDON: '',
      ...extra,
    };
  }

  commonValues(member, token) {
    const main = this.mainPhoto(member);
    const premium = member.MEMTYPE === 'P';
    const steps = this.redirect(member).split(/[~^]/);
    return {
      MATRIID: member.MATRIID, ENCID: member.ENCID, TOKENID: token, NAME: member.NAME, GENDER: member.GENDER,
      ENTRYTYPE: member.MEMTYPE, EMAIL: member.EMAIL, AGE: String(age(member)), TIMECREATED: date(member.TIMECREATED),
      SOURCE: member.source || '', PHOTOTHUMB: main ? this.photoUrl(this.base, main.FILE) : '',
      PHOTOAVAILABLE: main ? 'Y' : 'N', PHOTOCOUNT: member.photos.length, PHOTOAVAILABLECOUNT: member.photos.length,
      PHOTOUPCOUNT: MAX_PHOTOS, SELFIESTATUS: member.selfie ? member.selfie.STATUS : 0,
      TAKESELFIESTATUS: member.selfie ? String(member.selfie.STATUS) : '0', SELFIEMANDATORYFRAUDUSERFLAG: 0,
      // USEABLEPROFILE 1 (the menu's complete-profile sheet): a wizard page, steps 3 to 17, is still to do.
      REGISTRATIONFLOWFLAG: 1, USEABLEPROFILE: steps.slice(3, 18).includes('0') ? 1 : 0, LIVENESSFLAG: member.liveness ?? 0,
      FACEDETECTIONFLAG: 1, FIVESTARRATING: this.data.ratings.some((r) => r.from === member.MATRIID && r.rating === 5) ? 1 : 0,
      REWARDCHAT: member.rewardChat, VIEWEDCOUNT: this.data.views.filter((v) => v.to === member.MATRIID).length,
      LIKEDCOUNT: this.data.likes.filter((v) => v.to === member.MATRIID).length,
      MISSEDCALLFLAG: '1', MISSEDCALLTOLLFREE: '+10000000000', CONTACTEMAIL: 'support@service.example',
      // Payment mode 0: the card form posts to payment/card (mode 1 would open a hosted card page, which has none here).
      CURRENCYSYMBOL: '$', PAYMENTMODE: 0, CCAVENUEURL: '', LANGUAGE: member.language,
      PACKAGES: { isOrderAmbassador: premium ? '1' : '0', isBoost: premium ? '1' : '0', PKG: this.packages() },
      PACKAGEFEATURES: FEATURES, REDIRECT: this.redirect(member),
    };
  }

  packages() {
    return PACKAGES.map(({ MONTHS, ...pkg }) => pkg);
  }

  login(member, p) {
    const token = this.store.newToken(member);
    member.device = p.DEVICEDET || member.device;
    member.registerId = p.REGISTERID || member.registerId;
    member.lastSeen = Date.now();
    return ok({ MSG: 'Logged in', ...this.commonValues(member, token) });
  }

  // --- account

  emailCheck(p) {
    const email = codec.secret(p.ID);
    if (!email.includes('@')) return fail(ERR.PARAM, 'Please enter a valid email address');
    const member = this.store.byEmail(email);
    if (!member) return fail(ERR.EMAIL_FREE, 'This email is not registered yet');
    if (!member.PASSWORD && member.FBID) return fail(ERR.EMAIL_FACEBOOK, 'This email signs in with Facebook');
    return ok({ MSG: 'Email registered' });
  }

  register(p) {
    const page = String(p.REGPAGE || '');
    if (page === '1') {
      const email = codec.secret(p.EMAIL);
      const password = codec.secret(p.PASSWORD);
      if (!email.includes('@')) return fail(ERR.PARAM, 'Please enter a valid email address');
      if (password.length < 1) return fail(ERR.PARAM, 'Please enter a password');
      if (this.store.byEmail(email)) return fail(ERR.EMAIL_TAKEN, 'This email is registered already');
      const member = this.store.newMember({ EMAIL: email, PASSWORD: password, device: p.DEVICEDET || '',
        registerId: p.REGISTERID || '', source: p.SOURCE || '' });
      return ok({ MSG: 'Account created', MATRIID: member.MATRIID });
    }
    if (page === '2') {
      const member = this.session(p);
      if (!member) return this.sessionFail();
      const error = this.basicDetails(member, p);
      if (error) return error;
      return ok({ MSG: 'Details saved', MATRIID: member.MATRIID });
    }
    if (page === '3') {
      const email = codec.secret(p.EMAIL);
      const fbId = codec.secret(p.FBUSERID);
      if (!fbId) return fail(ERR.PARAM, 'Facebook sign-in is missing');
      if (!email.includes('@')) return fail(ERR.PARAM, 'Please enter a valid email address');
      if (this.store.byFacebook(fbId)) return fail(ERR.EMAIL_TAKEN, 'This Facebook account is registered already');
      if (this.store.byEmail(email)) return fail(ERR.EMAIL_TAKEN, 'This email is registered already');
      const member = this.store.newMember({ EMAIL: email, FBID: fbId, FBTOKEN: codec.secret(p.FBTOKEN) });
      const error = this.basicDetails(member, p);
      if (error) {
        delete this.data.members[member.MATRIID];
        return error;
      }
      return ok({ MSG: 'Account created', MATRIID: member.MATRIID });
    }
    return fail(ERR.PARAM, 'Unknown registration page');
  }

  basicDetails(member, p) {
    const name = String(p.NAME || '').trim();
    if (!name) return fail(ERR.PARAM, 'Please enter your name');
    if (p.GENDER !== 'M' && p.GENDER !== 'F') return fail(ERR.PARAM, 'Please choose your gender');
    const dob = { d: String(int(p.DAYOFBIRTH)), m: String(int(p.MONOFBIRTH)), y: String(int(p.YEAROFBIRTH)) };
    const when = new Date(Number(dob.y), Number(dob.m) - 1, Number(dob.d));
    if (!dob.y || when.getMonth() !== Number(dob.m) - 1) return fail(ERR.PARAM, 'Please enter a valid date of birth');
    const years = age({ DOB: dob });
    if (years < 18 || years > 88) return fail(ERR.PARAM, 'You must be between 18 and 88 years old');
    member.NAME = name;
    member.GENDER = p.GENDER;
    member.DOB = dob;
    return null;
  }

  loginWithDet(p) {
    let member;
    if (p.ID) {
      member = this.store.byEmail(codec.secret(p.ID));
    } else {
      member = this.store.member(p.MatriId);
    }
    if (!member) return fail(ERR.NO_ACCOUNT, 'No account with these details');
    if (!member.PASSWORD || member.PASSWORD !== codec.secret(p.PASSWORD)) return fail(ERR.PASSWORD, 'Wrong password');
    return this.login(member, p);
  }

  loginWithFB(p) {
    const member = this.store.byFacebook(codec.secret(p.ID));
    if (!member) return fail(ERR.NO_ACCOUNT, 'Please register to continue');
    member.FBTOKEN = p.FBTOKEN || member.FBTOKEN;
    return this.login(member, p);
  }

  resetRequest(p) {
    const email = codec.secret(p.ID);
    const member = this.store.byEmail(email);
    if (!member) return fail(ERR.NO_ACCOUNT, 'No account with this email');
    const code = String(crypto.randomInt(100000, 1000000));
    member.reset = { code, time: Date.now(), verified: false };
    this.data.outbox.email.push({ to: member.EMAIL, subject: 'Your password reset code', code, time: Date.now() });
    return ok({ MSG: p.RESETTYPE === '2' ? 'A new code has been sent to your email' : 'A code has been sent to your email' });
  }

  resetCode(p) {
    const member = this.store.byEmail(codec.secret(p.ID));
    if (!member) return fail(ERR.NO_ACCOUNT, 'No account with this email');
    const reset = member.reset;
    if (!reset || Date.now() - reset.time > CODE_TTL || String(p.PINNO || '').trim() !== reset.code) {
      return fail(ERR.CODE, 'The code is wrong or has expired');
    }
    reset.verified = true;
    return ok({ MSG: 'Code verified, please choose a new password' });
  }

  resetPassword(p) {
    const member = this.store.byEmail(codec.secret(p.ID));
    if (!member) return fail(ERR.NO_ACCOUNT, 'No account with this email');
    if (!member.reset || !member.reset.verified || Date.now() - member.reset.time > CODE_TTL) {
      return fail(ERR.CODE, 'Please verify the code from your email first');
    }
    const password = codec.secret(p.NEWPASSWORD);
    if (!password) return fail(ERR.PARAM, 'Please enter a password');
    if (password !== codec.secret(p.CONFIRMPASSWORD)) return fail(ERR.PARAM, 'The passwords do not match');
    member.PASSWORD = password;
    member.tokens = [];
    delete member.reset;
    return ok({ MSG: 'Your password has been changed' });
  }

  dynamicValues() {
    const res = {};
    for (const [name, entries] of Object.entries(options.LISTS)) res[name] = this.optionList(entries);
    return ok({ RES: res });
  }

  // One option list as the app's DynamicValuesParser reads it.
  optionList(entries) {
    return Object.fromEntries(entries);
  }

  logout(p) {
    const member = this.session(p, true);
    if (!member) return this.sessionFail();
    // A deleted account keeps its session for the parting feedback and rating only.
    if (!member.deleted) member.tokens = member.tokens.filter((t) => t !== p.TOKENID);
    return ok({ MSG: 'Logged out' });
  }

  sessionFail() {
    return fail(ERR.SESSION, 'Your session has expired, please log in again');
  }

  // --- profile

  updateProfile(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const checks = { Height: 'HEIGHT', MaritalStatus: 'MARITALSTATUS', EatingHabits: 'EATINGHABITS',
      DrinkingHabits: 'DRINKINGHABITS', SmokingHabits: 'SMOKINGHABITS', HairType: 'SECT', Education: 'EDUCATION',
      ResidentStatus: 'RESIDENTSTATUS', Ethnicity: 'ETHNICITY', Nationality: 'NATIONALITY', EyeColor: 'PRACTICEOFRELIGION',
      HairColor: 'PRAYERFREQUENCY', Relocate: 'WILLINGTOMOVEABROAD', EyeWear: 'WANTTOGETMARRIED' };
    const changes = {};
    for (const [field, listName] of Object.entries(checks)) {
      if (p[field] === undefined) continue;
      if (!options.has(listName, p[field])) return fail(ERR.PARAM, 'Please choose a valid option');
      changes[field] = String(p[field]);
    }
    if (p.Occupation !== undefined) {
      const [id, ...rest] = String(p.Occupation).split('_');
      const detail = rest.join('_').replace(/!~!$/, '').trim();
      if (id === '999') {
        if (!detail) return fail(ERR.PARAM, 'Please enter your profession');
        changes.Occupation = '999';
        changes.OccupationInDetail = detail;
      } else {
        if (!options.has('OCCUPATION', id)) return fail(ERR.PARAM, 'Please choose a valid profession');
        changes.Occupation = id;
        changes.OccupationInDetail = '';
      }
    }
    if (p.City !== undefined || p.State !== undefined || p.Country !== undefined) {
      if (!options.findResidence(`${p.Country}-${p.State}-${p.City}`)) return fail(ERR.PARAM, 'Please choose a valid location');
      Object.assign(changes, { City: String(p.City), State: String(p.State), Country: String(p.Country) });
    }
    if (p.ProfileDescription !== undefined) {
      const text = String(p.ProfileDescription).replace(/!~!$/, '').trim();
      if (!text) return fail(ERR.PARAM, 'Please write something about yourself');
      if (text.length > 3000) return fail(ERR.PARAM, 'Please keep it within 3000 characters');
      changes.ProfileDescription = text;
    }
    const partner = this.partnerChanges(p);
    if (partner.error) return partner.error;
    if (p.NAME !== undefined) {
      if (!String(p.NAME).trim()) return fail(ERR.PARAM, 'Please enter your name');
      member.NAME = String(p.NAME).trim();
    }
    if (p.EMAIL !== undefined) {
      const email = codec.secret(p.EMAIL);
      if (!email.includes('@')) return fail(ERR.PARAM, 'Please enter a valid email address');
      const other = this.store.byEmail(email);
      if (other && other !== member) return fail(ERR.EMAIL_TAKEN, 'This email is registered already');
      member.EMAIL = email;
    }
    Object.assign(member.profile, changes);
    Object.assign(member.partner, partner.values);
    return ok({ MSG: 'Saved', MATRIID: member.MATRIID });
  }

  partnerChanges(p) {
    const values = {};
    const ranges = [['PPStHeight', 'PPEndHeight', 1, 49], ['PPStAge', 'PPEndAge', 18, 88]];
    for (const [from, to, min, max] of ranges) {
      if (p[from] === undefined && p[to] === undefined) continue;
      const a = int(p[from]);
      const b = int(p[to]);
      if (a < min || b > max || a > b) return { error: fail(ERR.PARAM, 'Please choose a valid range') };
      values[from] = String(a);
      values[to] = String(b);
    }
    const lists = { PPMaritalStatus: 'MARITALSTATUS', PPEatingHabits: 'EATINGHABITS', PPDrinkingHabits: 'DRINKINGHABITS',
      PPSmokingHabits: 'SMOKINGHABITS', PPHairType: 'SECT', PPOccupation: 'OCCUPATION', PPEducation: 'EDUCATION',
      PPEthnicity: 'ETHNICITY', PPEyeColor: 'PRACTICEOFRELIGION', PPResidencyStatus: 'RESIDENCYSTATUS',
      PPRelocate: 'WILLINGTOMOVEABROAD', PPEyeWear: 'WANTTOGETMARRIED', PPHairColor: 'PRAYERFREQUENCY',
      PPNationality: 'NATIONALITY' };
    for (const [field, listName] of Object.entries(lists)) {
      if (p[field] === undefined) continue;
      const ids = list(p[field]).filter((id) => id !== '0');
      if (ids.some((id) => !options.has(listName, id))) return { error: fail(ERR.PARAM, 'Please choose valid options') };
      values[field] = ids;
    }
    if (p.PPCity !== undefined || p.PPState !== undefined) {
      const empty = !p.PPCountry && !p.PPState && !p.PPCity;
      if (!empty && !options.findResidence(`${p.PPCountry}-${p.PPState}-${p.PPCity}`)) {
        return { error: fail(ERR.PARAM, 'Please choose a valid location') };
      }
      Object.assign(values, empty ? { PPCountry: [], PPState: [], PPCity: [] }
        : { PPCountry: [String(p.PPCountry)], PPState: [String(p.PPState)], PPCity: [String(p.PPCity)] });
    } else if (p.PPCountry !== undefined) {
      const ids = list(p.PPCountry).filter((id) => id !== '0');
      if (ids.some((id) => !options.has('COUNTRY', id))) return { error: fail(ERR.PARAM, 'Please choose valid options') };
      Object.assign(values, { PPCountry: ids, PPState: [], PPCity: [] });
    }
    return { values };
  }

  fetchProfile(p, base) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const pp = member.partner;
    const partner = {};
    for (const [key, value] of Object.entries(pp)) partner[key.toUpperCase()] = value;
    // An unset location reads as one empty entry in each of the three lists.
    for (const key of ['PPCOUNTRY', 'PPSTATE', 'PPCITY']) if (partner[key].length === 0) partner[key] = [''];
    return ok({
      PROFILE: {
        ...this.card(member, null, base),
        MATRIID: member.MATRIID, EMAIL: member.EMAIL,
        DOB: member.DOB ? `${member.DOB.d}/${member.DOB.m}/${member.DOB.y}` : '',
        PHONE: { MOBILENO: member.phone.MOBILENO, CCODE: member.phone.CCODE, VERIFIED: member.phone.verified ? 1 : 0 },
        PHOTODET: this.photoDetails(member, base),
        SELFIESTATUS: member.selfie ? member.selfie.STATUS : 0,
        PARTNERPREF: partner,
      },
    });
  }

  residences(p) {
    return ok({ RESIDENCE: options.searchResidences(p.q).map(({ DOCID, CITYNAME, STATENAME, COUNTRYNAME }) =>
      ({ DOCID, CITYNAME, STATENAME, COUNTRYNAME })) });
  }

  phoneNumber(p) {
    const number = codec.secret(p.MOBILENO).replace(/\D/g, '');
    const code = codec.secret(p.CCODE);
    return { number, code, key: `${code}${number}` };
  }

  sendSms(member, phone) {
    const pin = String(crypto.randomInt(1000, 10000));
    member.phone.pending = { ...phone, pin, time: Date.now(), resends: 0 };
    this.data.outbox.sms.push({ to: phone.key, text: `Your verification code is ${pin}`, code: pin, time: Date.now() });
  }

  phoneVerify(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const phone = this.phoneNumber(p);
    const place = options.PLACES.find((c) => c.code === phone.code);
    if (!place) return fail(ERR.PARAM, 'Please choose your country code');
    if (String(p.PAGE) === '4') {
      if (phone.number.length < place.digits[0] || phone.number.length > place.digits[1]) {
        return fail(ERR.PARAM, 'Please enter a valid mobile number');
      }
      this.sendSms(member, phone);
      return ok({ MSG: 'A code has been sent to your mobile' });
    }
    const pending = member.phone.pending;
    if (!pending || pending.key !== phone.key || Date.now() - pending.time > CODE_TTL
        || codec.unescape(p.PINNO).trim() !== pending.pin) {
      return fail(ERR.CODE, 'The code is wrong or has expired');
    }
    member.phone = { MOBILENO: phone.number, CCODE: phone.code, verified: true, pending: null };
    return ok({ MSG: 'Your mobile number is verified' });
  }

  phoneResend(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const phone = this.phoneNumber(p);
    const pending = member.phone.pending;
    if (!pending || pending.key !== phone.key) return fail(ERR.PARAM, 'Please ask for a code first');
    if (pending.resends >= 3) return fail(ERR.RESEND_LIMIT, 'Too many codes asked, please try the missed call');
    const resends = pending.resends + 1;
    this.sendSms(member, phone);
    member.phone.pending.resends = resends;
    return ok({ MSG: 'A new code has been sent to your mobile' });
  }

  missedCall(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const phone = this.phoneNumber(p);
    const since = member.phone.pending && member.phone.pending.key === phone.key ? member.phone.pending.time : 0;
    const call = this.data.missedCalls.find((c) => c.from === phone.key && c.time >= since);
    if (!since || !call) return fail(ERR.CODE, 'No missed call from this number yet');
    member.phone = { MOBILENO: phone.number, CCODE: phone.code, verified: true, pending: null };
    return ok({ MSG: 'Your mobile number is verified' });
  }

  // --- photos

  photoDetails(member, base) {
    return { PHOTO: member.photos.map((ph) => ({ PHOTOID: ph.PHOTOID, PHOTOURL: this.photoUrl(base, ph.FILE),
      PHOTOPATH: ph.FILE, MAINPHOTO: ph.MAINPHOTO ? '1' : '0', PHOTOSTATUS: ph.STATUS })) };
  }

  enlargePhoto(p, base) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const owner = this.store.member(p.VIEWEDID || member.MATRIID);
    if (!owner || this.blocked(member.MATRIID, owner.MATRIID)) return fail(ERR.NOT_FOUND, 'No such profile');
    return ok({ PHOTODET: this.photoDetails(owner, base), TOTALPHOTOS: owner.photos.length });
  }

  deletePhoto(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    if (!this.store.removePhoto(member, p.PHOTOID)) return fail(ERR.NOT_FOUND, 'No such photo');
    return ok({ MSG: 'Photo deleted' });
  }

  setMainPhoto(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    if (!this.store.setMainPhoto(member, p.PHOTOID)) return fail(ERR.NOT_FOUND, 'No such photo');
    return ok({ MSG: 'Main photo changed' });
  }

  upload(p, file, selfie, base) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    if (!file || file.data.length === 0) return fail(ERR.PARAM, 'Please choose a photo');
    const ext = (path.extname(file.name || '') || '.jpg').toLowerCase();
    if (selfie) {
      // A selfie whose liveness check failed (LIVENESS other than 1) is not verified: it stays under validation (2).
      const shot = this.store.setSelfie(member, file.data, ext, p.LIVENESS === undefined || p.LIVENESS === '1' ? 1 : 2);
      if (shot.STATUS !== 1) return fail(ERR.PARAM, 'We could not verify your selfie', { SELFIESTATUS: shot.STATUS });
      if (member.rewardChat === 0) member.rewardChat = 1;
      return ok({ MSG: 'Selfie uploaded', SELFIESTATUS: shot.STATUS, PHOTOID: 'selfie', PHOTOURL: this.photoUrl(base, shot.FILE),
        PATH: shot.FILE });
    }
    if (member.photos.length >= MAX_PHOTOS) return fail(ERR.PARAM, `You can add up to ${MAX_PHOTOS} photos`);
    const photo = this.store.addPhoto(member, file.data, ext, p.MAINPHOTO === '1');
    return ok({ MSG: 'Photo uploaded', SELFIESTATUS: member.selfie ? member.selfie.STATUS : 0, PHOTOID: photo.PHOTOID,
      PHOTOURL: this.photoUrl(base, photo.FILE), PATH: photo.FILE });
  }

  // --- matches and people

  candidates(member) {
    const gender = member.GENDER === 'M' ? 'F' : 'M';
    return Object.values(this.data.members).filter((m) => !m.deleted && m.MATRIID !== member.MATRIID
      && m.GENDER === gender && m.NAME && !this.blocked(member.MATRIID, m.MATRIID));
  }

  fitsPreferences(member, other) {
    const pp = member.partner;
    const p = other.profile;
    const years = age(other);
    if (years < int(pp.PPStAge) || years > int(pp.PPEndAge)) return false;
    const height = int(p.Height);
    if (height && (height < int(pp.PPStHeight) || height > int(pp.PPEndHeight))) return false;
    const fields = { PPMaritalStatus: 'MaritalStatus', PPEatingHabits: 'EatingHabits', PPDrinkingHabits: 'DrinkingHabits',
      PPSmokingHabits: 'SmokingHabits', PPHairType: 'HairType', PPOccupation: 'Occupation', PPEducation: 'Education',
      PPEthnicity: 'Ethnicity', PPEyeColor: 'EyeColor', PPResidencyStatus: 'ResidentStatus', PPRelocate: 'Relocate',
      PPEyeWear: 'EyeWear', PPHairColor: 'HairColor', PPNationality: 'Nationality', PPCountry: 'Country', PPCity: 'City' };
    return Object.entries(fields).every(([pref, field]) => !pp[pref] || pp[pref].length === 0 || pp[pref].includes(String(p[field])));
  }

  matches(p, base) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const seen = (m) => this.find('likes', member.MATRIID, m.MATRIID) || this.find('skips', member.MATRIID, m.MATRIID);
    const found = this.candidates(member).filter((m) => !seen(m) && this.fitsPreferences(member, m));
    const today = new Date().setHours(0, 0, 0, 0);
    const tomorrow = new Date().setHours(24, 0, 0, 0);
    const swiped = this.data.likes.concat(this.data.skips).filter((x) => x.from === member.MATRIID && x.time >= today).length;
    const left = member.MEMTYPE === 'P' ? PAGE : Math.min(PAGE, Math.max(0, FREE_DAILY_SWIPES - swiped));
    return ok({ MATCHES: found.slice(0, left).map((m) => this.card(m, member, base)), TOTALRESULTS: found.length,
      REWARDCHAT: member.rewardChat, VIEWCOUNT: this.data.views.filter((v) => v.to === member.MATRIID).length,
      REMAININGTIME: left === 0 ? String(Math.ceil((tomorrow - Date.now()) / 1000)) : '' });
  }

  view(member, other) {
    const old = this.find('views', member.MATRIID, other.MATRIID);
    if (old) old.time = Date.now(); else this.data.views.push({ from: member.MATRIID, to: other.MATRIID, time: Date.now() });
  }

  viewMatch(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const other = this.store.member(p.VIEWID);
    if (!other || other === member) return fail(ERR.NOT_FOUND, 'No such profile');
    this.view(member, other);
    return ok({ MSG: 'Viewed' });
  }

  viewProfile(p, me, id, base) {
    const member = this.session(p);
    if (!member || member.MATRIID !== me) return this.sessionFail();
    const other = this.store.member(id);
    if (!other || other === member || this.find('blocks', other.MATRIID, member.MATRIID)) {
      return fail(ERR.NOT_FOUND, 'This profile is not available');
    }
    this.view(member, other);
    return ok({ MATCHES: [this.card(other, member, base)], TOTALRESULTS: 1, REWARDCHAT: member.rewardChat });
  }

  // like / skip / block: value "1" sets, "0" takes back.
  mark(listName, p, me, id, value, messages) {
    const member = this.session(p);
    if (!member || member.MATRIID !== me) return this.sessionFail();
    const other = this.store.member(id);
    if (!other || other === member) return fail(ERR.NOT_FOUND, 'No such profile');
    const old = this.find(listName, me, id);
    if (String(value) === '0') {
      this.data[listName] = this.data[listName].filter((x) => x !== old);
      return ok({ MSG: messages[1] });
    }
    if (!old) this.data[listName].push({ from: me, to: id, time: Date.now() });
    if (listName === 'likes') {
      this.data.skips = this.data.skips.filter((x) => !(x.from === me && x.to === id));
      const mutual = !!this.find('likes', id, me);
      const main = this.mainPhoto(other);
      return ok({ MSG: mutual ? 'It is a match' : messages[0], MUTUALLIKE: mutual ? 1 : 0,
        PARTNERIMG: main ? this.photoUrl(this.base, main.FILE) : '', REWARDCHAT: member.rewardChat });
    }
    if (listName === 'skips') this.data.likes = this.data.likes.filter((x) => !(x.from === me && x.to === id));
    return ok({ MSG: messages[0] });
  }

  report(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const other = this.store.member(p.VIEWEDID);
    if (!other || other === member) return fail(ERR.NOT_FOUND, 'No such profile');
    if (!String(p.REPORT_VAL || '').trim()) return fail(ERR.PARAM, 'Please choose a reason');
    this.data.reports.push({ from: member.MATRIID, to: other.MATRIID, name: p.NAME || '', reason: p.REPORT_VAL,
      fromMatches: p.FROMMATCHES || '', time: Date.now() });
    return ok({ MSG: 'Thank you, we will look into it' });
  }

  superChat(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const other = this.store.member(p.PARTNERID);
    if (!other || other === member || this.blocked(member.MATRIID, other.MATRIID)) return fail(ERR.NOT_FOUND, 'No such profile');
    if (member.MEMTYPE !== 'P' && member.rewardChat <= 0) return fail(ERR.NO_SUPER_CHAT, 'You have no super chats left');
    if (member.MEMTYPE !== 'P') member.rewardChat--;
    this.data.superChats.push({ from: member.MATRIID, to: other.MATRIID, time: Date.now() });
    if (!this.find('likes', member.MATRIID, other.MATRIID)) {
      this.data.likes.push({ from: member.MATRIID, to: other.MATRIID, time: Date.now() });
    }
    return ok({ MSG: 'Super chat sent', REWARDCHAT: member.rewardChat });
  }

  profileList(p, kind, me, base) {
    const member = this.session(p);
    if (!member || member.MATRIID !== me) return this.sessionFail();
    const latest = (entries) => entries.sort((a, b) => b.time - a.time);
    let rows;
    const of = (entries, key, stamp) => entries.map((e) => ({ id: e[key], extra: { [stamp]: date(e.time) } }));
    switch (kind) {
      case 'viewedyoulist':
        rows = of(latest(this.data.views.filter((v) => v.to === me)), 'from', 'VIEWEDON');
        break;
      case 'likedyoulist':
        rows = of(latest(this.data.likes.filter((v) => v.to === me)), 'from', 'LIKEDON');
        break;
      case 'ilikedlist':
        rows = of(latest(this.data.likes.filter((v) => v.from === me)), 'to', 'LIKEDON');
        break;
      case 'skipped':
        rows = of(latest(this.data.skips.filter((v) => v.from === me)), 'to', 'SKIPPEDON');
        break;
      case 'mutuallike':
        rows = of(latest(this.data.likes.filter((v) => v.from === me && this.find('likes', v.to, me))), 'to', 'LIKEDON');
        break;
      case 'onlinemembers':
        rows = this.candidates(member).filter((m) => this.isOnline(m)).map((m) => ({ id: m.MATRIID, extra: {} }));
        break;
      default:
        return fail(ERR.PARAM, 'Unknown list');
    }
    const people = rows.map((r) => ({ m: this.store.member(r.id), extra: r.extra }))
      .filter((r) => r.m && !this.find('blocks', r.m.MATRIID, me));
    const start = Math.max(0, int(p.STARTLIMIT));
    const count = int(p.ENDLIMIT) || PAGE;
    const page = people.slice(start, start + count).map((r) => this.row(r.m, member, base, r.extra));
    return ok({ TOTALRESULTS: people.length, SEARCHRES: { PROFILE: page } });
  }

  // --- settings, feedback, safety

  feedback(p) {
    const member = this.session(p, true);
    if (!member) return this.sessionFail();
    const text = String(p.Feedback || '').trim();
    if (!text) return fail(ERR.PARAM, 'Please write your feedback');
    this.data.feedback.push({ from: member.MATRIID, name: p.Name || member.NAME, text, page: p.FROMPAGE || '',
      device: p.DEVICEDET || '', time: Date.now() });
    return ok({ MSG: 'Thank you for your feedback' });
  }

  deleteProfile(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    if (!String(p.REASON || '').trim()) return fail(ERR.PARAM, 'Please choose a reason');
    member.deleted = true;
    member.deleteReason = { reason: p.REASON, description: p.DESCRIPTION || '', time: Date.now() };
    return ok({ MSG: 'Your profile has been deleted' });
  }

  language(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const language = p.LANGUAGE || p.LANG;
    if (!options.has('LANGUAGELIST', language)) return fail(ERR.PARAM, 'Please choose a language');
    member.language = language;
    return ok({ MSG: 'Language saved' });
  }

  rating(p) {
    const member = this.session(p, true);
    if (!member) return this.sessionFail();
    const rating = int(p.RATING);
    if (rating < 1 || rating > 5) return fail(ERR.PARAM, 'Please choose from one to five stars');
    this.data.ratings.push({ from: member.MATRIID, rating, source: p.SOURCE || '', time: Date.now() });
    return ok({ MSG: 'Thank you for rating us' });
  }

  safetyReport(p, query) {
    const member = this.session({ ID: query.MATRIID, TOKENID: p.TOKENID });
    if (!member) return this.sessionFail();
    if (!String(p.STATUS || '').trim()) return fail(ERR.PARAM, 'Please choose what happened');
    this.data.safetyReports.push({ from: member.MATRIID, name: p.NAME || '', about: p.ID || '', status: p.STATUS,
      comments: p.COMMENTS || '', time: Date.now() });
    return ok({ MSG: 'Thank you, our safety team will look into it' });
  }

  // --- membership and payment

  expiry(member) {
    return member.membership ? date(member.membership.expiry).slice(0, 10) : '';
  }

  membershipSettings(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const ms = member.membership;
    if (p.RENEWALVAL !== undefined && p.RENEWALVAL !== '') {
      if (!ms) return fail(ERR.PARAM, 'You have no membership to renew');
      ms.renewal = String(p.RENEWALVAL) === '0' ? 0 : 1;
      if (ms.renewal === 0) ms.cancelReason = p.REASON || '';
    }
    const pkg = ms ? PACKAGES.find((x) => x.PACKAGEID === ms.packageId) : null;
    return ok({
      MSG: ms && p.RENEWALVAL !== undefined ? (ms.renewal ? 'Auto-renewal is on' : 'Auto-renewal is off') : '',
      EXPIREDATE: this.expiry(member), PAYCANCELFLAG: ms && ms.cancelRequested ? 1 : 0, RENEWALFLAG: ms ? 1 : 0,
      MSHIPCANCELDATE: ms && ms.cancelRequested ? date(ms.cancelRequested).slice(0, 10) : '',
      RENEWALVAL: ms ? ms.renewal : 0, PACKAGEAMOUNT: pkg ? `${pkg.PACKAGEAMOUNT} ${pkg.CURRENCY}` : '',
      PACKAGENAME: pkg ? pkg.PACKAGENAME : '',
    });
  }

  membershipDetails(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    const ms = member.membership;
    const pkg = ms ? PACKAGES.find((x) => x.PACKAGEID === ms.packageId) : null;
    return {
      RESPONSECODE: '1', ERRORCODE: '0', MATRIID: member.MATRIID, MEMBERSHIPTYPE: member.MEMTYPE === 'P' ? 'Premium' : 'Free',
      EXPIRYDATE: this.expiry(member), EXPIRYNOTE: ms ? `Your membership is valid until ${this.expiry(member)}` : '',
      VALIDDAYS: ms ? String(Math.max(0, Math.ceil((ms.expiry - Date.now()) / 86400000))) : '0',
      LASTPAYMENT: ms && pkg ? `${pkg.PACKAGEAMOUNT} ${pkg.CURRENCY} on ${date(ms.start).slice(0, 10)}` : '',
      LASTONLINEPAYMENTPRODUCTID: ms ? ms.packageId : '', TERMSURL: `${PARTNER_APP}/paymentterms.php`,
      BENEFITS: member.MEMTYPE === 'P' ? FEATURES.TITLE : [],
    };
  }

  cancelDetails(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    if (!member.membership) return fail(ERR.PARAM, 'You have no membership');
    return ok({ MEMDETAILS: LOSS });
  }

  cancelRequest(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    if (!member.membership) return fail(ERR.PARAM, 'You have no membership');
    member.membership.renewal = 0;
    member.membership.cancelRequested = Date.now();
    return ok({ MSG: 'Your membership will not renew', MEMDETAILS: LOSS });
  }

  packageDetails(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    return ok({ PACKAGEDETAILS: { PKG: this.packages() }, PAYPALFLAG: 1,
      PAYMENTTERMS: 'Payments renew until you turn auto-renewal off.', PAYTERMSURL: `${PARTNER_APP}/paymentterms.php`,
      PACKAGEFEATURES: FEATURES });
  }

  paymentVisit(p) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    this.data.paymentVisits.push({ from: member.MATRIID, product: p.PRODUCTID || '', time: Date.now() });
    return ok({ MSG: '' });
  }

  // Billing: no payment is taken here, so every payment answers unpaid.
  pay(p, kind) {
    const member = this.session(p);
    if (!member) return this.sessionFail();
    this.data.payments.push({ from: member.MATRIID, kind, product: p.PRODUCTID || p.category || '', paid: false,
      time: Date.now() });
    return fail(ERR.UNPAID, 'The payment was not completed', { PAYLOGINURL: '' });
  }

  // --- test-only

  makePremium(q) {
    const member = this.store.member(q.MATRIID);
    if (!member) return fail(ERR.NOT_FOUND, 'No such member');
    const pkg = PACKAGES.find((x) => x.PACKAGEID === String(q.PACKAGEID || '2')) || PACKAGES[1];
    const start = Date.now();
    const expiry = new Date(start);
    expiry.setMonth(expiry.getMonth() + pkg.MONTHS);
    member.MEMTYPE = 'P';
    member.membership = { packageId: pkg.PACKAGEID, start, expiry: expiry.getTime(), renewal: 1 };
    return ok({ MSG: 'Premium', MATRIID: member.MATRIID, EXPIRYDATE: this.expiry(member) });
  }
}

module.exports = { Api, ERR };
