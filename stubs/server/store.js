// Stored data of the stand-in server: held in memory, written to DATA_DIR/data.json after each change; photos are
// files in DATA_DIR/photos. A new data dir starts with seed members of each gender.
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const codec = require('./codec');
const png = require('./png');

function emptyPartner() {
  return {
    PPStHeight: '1', PPEndHeight: '49', PPStAge: '18', PPEndAge: '88', PPMaritalStatus: [], PPCountry: [], PPState: [],
    PPCity: [], PPEatingHabits: [], PPDrinkingHabits: [], PPSmokingHabits: [], PPHairType: [], PPOccupation: [],
    PPEducation: [], PPEthnicity: [], PPEyeColor: [], PPResidencyStatus: [], PPRelocate: [], PPEyeWear: [],
    PPHairColor: [], PPNationality: [],
  };
}

class Store {
  constructor(dir) {
    this.dir = dir;
    this.file = path.join(dir, 'data.json');
    this.photoDir = path.join(dir, 'photos');
    fs.mkdirSync(this.photoDir, { recursive: true });
    if (fs.existsSync(this.file)) {
      this.data = JSON.parse(fs.readFileSync(this.file, 'utf8'));
    } else {
      this.data = {
        nextMember: 100001, nextPhoto: 1, nextMessage: 1,
        members: {}, views: [], likes: [], skips: [], blocks: [], reports: [], superChats: [], messages: [],
        feedback: [], ratings: [], safetyReports: [], paymentVisits: [], payments: [],
        outbox: { sms: [], email: [] }, missedCalls: [],
      };
      this.seed();
      this.save();
    }
  }

  save() {
    const tmp = this.file + '.tmp';
    fs.writeFileSync(tmp, JSON.stringify(this.data, null, 1));
    fs.renameSync(tmp, this.file);
  }

  newMember(fields) {
    const id = 'M' + this.data.nextMember++;
    const member = {
      MATRIID: id, ENCID: codec.encrypt(id), EMAIL: '', PASSWORD: '', FBID: '', NAME: '', GENDER: '', DOB: null,
      TIMECREATED: Date.now(), MEMTYPE: 'F', tokens: [], deleted: false, profile: {}, partner: emptyPartner(),
      phone: { MOBILENO: '', CCODE: '', verified: false, pending: null }, photos: [], selfie: null, language: 'en',
      online: false, lastSeen: 0, rewardChat: 0, membership: null, device: '', registerId: '',
      ...fields,
    };
    this.data.members[id] = member;
    return member;
  }

  member(id) {
    const m = this.data.members[String(id || '')];
    return m && !m.deleted ? m : null;
  }

  byEmail(email) {
    const wanted = String(email || '').trim().toLowerCase();
    return Object.values(this.data.members).find((m) => !m.deleted && wanted && m.EMAIL.toLowerCase() === wanted) || null;
  }

  byFacebook(fbId) {
    return Object.values(this.data.members).find((m) => !m.deleted && fbId && m.FBID === fbId) || null;
  }

  newToken(member) {
    const token = crypto.randomBytes(16).toString('hex');
    member.tokens.push(token);
    return token;
  }

  addPhoto(member, buffer, ext, asMain) {
    const id = String(this.data.nextPhoto++);
    const file = `${member.MATRIID}_${id}${ext}`;
    fs.writeFileSync(path.join(this.photoDir, file), buffer);
    const main = asMain || member.photos.length === 0;
    if (main) member.photos.forEach((p) => { p.MAINPHOTO = false; });
    const photo = { PHOTOID: id, FILE: file, MAINPHOTO: main, STATUS: 1, TIME: Date.now() };
    if (main) member.photos.unshift(photo); else member.photos.push(photo);
    return photo;
  }

  setSelfie(member, buffer, ext, status = 1) {
    const file = `${member.MATRIID}_selfie${ext}`;
    fs.writeFileSync(path.join(this.photoDir, file), buffer);
    member.selfie = { FILE: file, STATUS: status, TIME: Date.now() };
    return member.selfie;
  }

  removePhoto(member, photoId) {
    const index = member.photos.findIndex((p) => p.PHOTOID === String(photoId));
    if (index < 0) return false;
    const [photo] = member.photos.splice(index, 1);
    fs.rmSync(path.join(this.photoDir, photo.FILE), { force: true });
    if (photo.MAINPHOTO && member.photos.length > 0) member.photos[0].MAINPHOTO = true;
    return true;
  }

  setMainPhoto(member, photoId) {
    const photo = member.photos.find((p) => p.PHOTOID === String(photoId));
    if (!photo) return false;
    member.photos.forEach((p) => { p.MAINPHOTO = false; });
    photo.MAINPHOTO = true;
    member.photos = [photo].concat(member.photos.filter((p) => p !== photo));
    return true;
  }

  seed() {
    const colours = [[150, 40, 60], [40, 120, 150], [60, 140, 60], [140, 100, 30], [110, 50, 140], [30, 90, 110],
      [160, 70, 110], [70, 70, 150]];
    const places = [['1', '11', '111'], ['1', '12', '121'], ['2', '21', '211'], ['2', '22', '221'], ['3', '31', '311'],
      ['4', '41', '411'], ['1', '11', '112'], ['2', '21', '212']];
    for (let i = 1; i <= 8; i++) {
      const gender = i <= 4 ? 'F' : 'M';
      const [country, state, city] = places[i - 1];
      const member = this.newMember({
        EMAIL: `member${i}@example.test`, PASSWORD: `password${i}`, NAME: `Member ${i}`, GENDER: gender,
        DOB: { d: '10', m: String(i), y: String(1986 + i) }, online: i % 2 === 1,
        profile: {
          Height: String(10 + i * 2), MaritalStatus: String((i % 3) + 1), EatingHabits: '1', DrinkingHabits: '2',
          SmokingHabits: '2', HairType: String((i % 8) + 1), Education: String((i % 9) + 1), Occupation: String(i),
          OccupationInDetail: '', City: city, State: state, Country: country, ResidentStatus: '1',
          Ethnicity: String((i % 9) + 1), Nationality: country, EyeColor: String((i % 4) + 1), HairColor: '1',
          Relocate: String((i % 3) + 1), EyeWear: String((i % 4) + 1),
          ProfileDescription: `Hello, I am Member ${i}.`,
        },
        phone: { MOBILENO: `5550000${i}0`, CCODE: '+11', verified: true, pending: null },
      });
      this.addPhoto(member, png.picture(96, colours[i - 1]), '.png', true);
      this.addPhoto(member, png.picture(96, colours[(i + 3) % 8]), '.png', false);
      this.setSelfie(member, png.picture(64, colours[i - 1]), '.png');
    }
    const now = Date.now();
    // Some activity among the seed members, so their lists are not empty.
    this.data.views.push({ from: 'M100005', to: 'M100001', time: now }, { from: 'M100006', to: 'M100001', time: now });
    this.data.likes.push({ from: 'M100005', to: 'M100001', time: now }, { from: 'M100001', to: 'M100005', time: now },
      { from: 'M100006', to: 'M100002', time: now });
    this.data.messages.push({ ID: this.data.nextMessage++, SENDERID: 'M100005', RECEIVERID: 'M100001',
      MSG: 'Hello Member 1', TIME: now, READ: false, DELETEDBY: [] });
  }
}

module.exports = { Store };
